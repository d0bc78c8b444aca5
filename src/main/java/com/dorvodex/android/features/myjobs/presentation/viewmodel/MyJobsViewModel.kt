/*
 * Holds the state and one-shot navigation events for a two-tab jobs screen. The screen shows
 * saved-jobs or applied-jobs empty-state content built by EmptyStateFactory. The private tab field
 * decides which Screen and SourcePage go to analytics and to sign-in and sign-up navigation. The
 * Compose-observable selectedTab and tabContent feed the UI. Clicks become NavEvent values pushed
 * into events without suspending.
 */
package com.dorvodex.android.features.myjobs.presentation.viewmodel

import auth.analytics.AuthAnalyticsTracker
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import app.myjobs.state.EmptyStateFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.myjobs.domain.MyJobsTab
import app.jobs.ui.NavEvent
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyJobsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val authAnalyticsHandler: AuthAnalyticsTracker,
    private val mapper: EmptyStateFactory,
) : ViewModel() {

    /**
     * With no replay and one buffer slot that drops the oldest, tryEmit never fails. An event
     * emitted while nothing collects is lost. A second event that arrives before a slow collector
     * takes the first replaces it.
     */
    val events = MutableSharedFlow<NavEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Only selectTab changes this. switchTab leaves it as is, so currentScreen and getSourcePage
     * follow the last selectTab call.
     */
    private var tab: MyJobsTab = MyJobsTab.SavedJobs
    private fun currentScreen(): Screen = if (tab == MyJobsTab.SavedJobs) Screen.SavedJobs else Screen.AppliedJobs
    private fun emitEvent(event: NavEvent) {
        events.tryEmit(event)
    }

    fun onBrowseJobsClicked() {
        emitEvent(NavEvent.Close)
    }

    var selectedTab by mutableStateOf<MyJobsTab?>(null)
        private set

    fun clearSelectedTab() {
        selectedTab = null
    }

    /**
     * Starts as the saved-jobs state, to match the default tab.
     */
    var tabContent by mutableStateOf(mapper.savedJobsEmptyState(this))

    fun getSourcePage(): SourcePage =
        if (tab == MyJobsTab.SavedJobs) {
            SourcePage.SavedJobs
        } else {
            SourcePage.AppliedJobs
        }

    fun onCreateAccountClicked() {
        // Read before launching so the event carries the tab current at the click, even if the tab
        // changes before the coroutine runs.
        val screen = currentScreen()
        viewModelScope.launch {
            emitEvent(NavEvent.SignUp(screen))
        }
    }

    fun onLogInClicked() {
        val screen = currentScreen()
        viewModelScope.launch {
            emitEvent(NavEvent.SignIn(screen))
        }
    }

    fun trackSignUpTapped(value: Boolean) {
        authAnalyticsHandler.trackFacebookSignInInit(value, currentScreen())
        emitEvent(NavEvent.Back)
    }

    fun trackLogInTapped(value: Boolean) {
        authAnalyticsHandler.trackGoogleSignInInit(value, currentScreen())
        emitEvent(NavEvent.Dismiss)
    }

    fun onPrivacyPolicyClicked() {
        // Looked up on the country returned by userRepository at each click.
        val uri = Uri.parse(userRepository.getCountry().getPrivacyPolicyUrl())
        emitEvent(NavEvent.OpenUri(uri))
    }

    fun selectTab(tab: MyJobsTab) {
        this.tab = tab
        loadTabContent(tab)
    }

    private fun loadTabContent(tab: MyJobsTab) {
        tabContent = when (tab) {
            MyJobsTab.SavedJobs -> mapper.savedJobsEmptyState(this)
            MyJobsTab.AppliedJobs -> mapper.appliedJobsEmptyState(this)
        }
    }

    fun onTermsOfServiceClicked() {
        val uri = Uri.parse(userRepository.getCountry().getTermOfServiceUrl())
        emitEvent(NavEvent.OpenUri(uri))
    }

    fun switchTab(tab: MyJobsTab) {
        selectedTab = tab
        loadTabContent(tab)
    }
}
