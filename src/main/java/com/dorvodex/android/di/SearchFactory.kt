/*
 * Builds SearchViewModel instances for a ViewModelProvider from an injected SearchRepository and
 * AppPreferences.
 */
package com.dorvodex.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.repository.search.SearchRepository

import javax.inject.Inject

class SearchFactory @Inject constructor(
        val repository: SearchRepository,
        val appPreferences: AppPreferences
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: every call builds a new SearchViewModel and casts it to T
     * unchecked, so this factory fits only requests for SearchViewModel or a supertype.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SearchViewModel(repository, appPreferences) as T
    }
}
