/*
 * Builds UserViewModel instances for a ViewModelProvider from an injected UserRepository and
 * AppPreferences.
 */
package com.dorvodex.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.repository.user.UserRepository

import javax.inject.Inject

class UserFactory @Inject constructor(
        val repository: UserRepository,
        val appPreferences: AppPreferences
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: every call builds a new UserViewModel and casts it to T
     * unchecked, so this factory fits only requests for UserViewModel or a supertype.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return UserViewModel(repository, appPreferences) as T
    }
}
