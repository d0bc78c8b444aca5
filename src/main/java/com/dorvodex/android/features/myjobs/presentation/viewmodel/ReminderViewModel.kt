/*
 * Exposes whether saved-job and applied-job reminders should show. The flags are filled from the
 * GetReminders flow and cleared through DismissReminders. fetchAllReminders keeps one collection
 * running and rewrites state on each emission. deleteReminders clears one flag locally before
 * asking the use case to dismiss it.
 */
package com.dorvodex.android.features.myjobs.presentation.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.myjobs.domain.DismissReminders
import app.myjobs.domain.GetReminders
import app.myjobs.domain.MyJobsTab
import app.myjobs.domain.AllReminders
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReminderViewModel @Inject constructor(
    private val getReminders: GetReminders,
    private val dismissReminders: DismissReminders,
) : ViewModel() {

    var state: MutableState<AllReminders> = mutableStateOf(AllReminders(hasApplied = false, hasSaved = false))
        private set

    private var fetchJob: Job? = null

    fun fetchAllReminders() {
        // Cancelling the earlier collection keeps two flows from writing state at once. A missing
        // result.value becomes false for both flags.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            getReminders().collect { result ->
                state.value = AllReminders(
                    hasApplied = result.value?.hasApplied ?: false,
                    hasSaved = result.value?.hasSaved ?: false,
                )
            }
        }
    }

    fun deleteReminders(tab: MyJobsTab) {
        viewModelScope.launch {
            // Hide the reminder of the dismissed tab right away
            when (tab) {
                // Only the dismissed tab's flag changes. A later emission from the running
                // collection replaces both flags again.
                MyJobsTab.SavedJobs -> state.value = state.value.copy(hasSaved = false)
                MyJobsTab.AppliedJobs -> state.value = state.value.copy(hasApplied = false)
            }
            dismissReminders(tab)
        }
    }
}
