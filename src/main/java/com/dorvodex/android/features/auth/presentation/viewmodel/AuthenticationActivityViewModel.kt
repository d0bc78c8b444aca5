/*
 * Exposes the activity's start screen, read from saved state.
 */
package com.dorvodex.android.features.auth.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AuthenticationActivityViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) :
    ViewModel() {
    /**
     * Throws IllegalStateException when the "startScreen" argument is absent.
     */
    val startScreen: String = checkNotNull(savedStateHandle["startScreen"])
}
