package com.dorvodex.android.features.auth.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class AuthenticationActivityViewModel(private val savedStateHandle: SavedStateHandle) :
    ViewModel() {
    /**
     * Throws IllegalStateException at creation when no "startScreen" entry was saved.
     */
    val startScreen: String = checkNotNull(savedStateHandle["startScreen"])
}
