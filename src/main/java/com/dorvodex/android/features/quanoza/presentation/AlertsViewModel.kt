/*
 * Runs an alerts screen by watching the signed-in user id and turning repository data into a
 * Compose-observed ViewState. A null user id shows a signed-out screen. A non-null id starts
 * fetchData, which collects the repository's alert stream and renders it as Empty or Content.
 * One-off navigation and sign-in actions go out through effects. Dismissing or toggling an alert
 * updates the state at once and then calls the repository. fetchJob and observeJob are cancelled
 * before each relaunch, so at most one collector of each kind runs.
 */
package com.dorvodex.android.features.quanoza.presentation

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presentation.SingleEventLiveData
import app.search.domain.UserRepository
import auth.analytics.AuthAnalyticsTracker
import auth2.UnauthenticatedViewState
import com.dorvodex.android.domain.JoraException
import com.dorvodex.android.domain.SavedAlert
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.sgjobsdb.R
import hi.AppPreferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import quanoza.SavedAlertRepository
import search2.SearchInputs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AlertsViewModel @Inject constructor(
    private val authAnalyticsHandler: AuthAnalyticsTracker,
    private val repo: SavedAlertRepository,
    private val userRepo: UserRepository
) : ViewModel() {
    /**
     * Backed by Compose snapshot state, so composables reading state recompose on every
     * assignment; it starts as Loading.
     */
    private var _state: ViewState by mutableStateOf(ViewState.Loading)
    val state: ViewState
        get() = _state

    /**
     * Carries one-off actions for the screen to perform, exposed read-only as LiveData.
     */
    private val _effects = SingleEventLiveData<Effect>()
    val effects: LiveData<Effect>
        get() = _effects

    /**
     * Held so that a refetch or a sign-out can cancel the previous stream collector before another
     * starts.
     */
    private var fetchJob: Job? = null
    private var observeJob: Job? = null

    init {
        observeUserIdChanges()
    }

    private fun fetchData() {
        _state = ViewState.Loading

        fetchJob?.cancel()

        // The marker is appended to every item id, so alert 12 with marker 0.37 becomes "12-0.37",
        // and the next fetch gives the same alert a different id.
        val uniqueRandomizerMarker = Math.random() // keeps item ids unique for each separate fetch
        fetchJob = viewModelScope.launch {
            repo.data
                .collect { model ->
                    when {
                        // Only non-null emissions move the state off Loading; a null emission
                        // instead triggers a load request while collection continues.
                        model != null -> showAlerts(model, uniqueRandomizerMarker)
                        else -> try {
                            repo.getQuanoZa(userId = AppPreferences.userId, siteId = AppPreferences.siteId)
                        } catch (tr: Throwable) {
                            // Rethrown so that cancelling fetchJob ends the coroutine instead of
                            // surfacing as an Error state.
                            if (tr is CancellationException) throw tr
                            // Retry re-runs the user id observation, which fetches again if a user
                            // is still signed in.
                            _state = ViewState.Error(
                                onRetryClicked = ::observeUserIdChanges,
                                errorType = tr.mapToErrorType()
                            )
                        }
                    }
                }
        }
    }

    private fun observeUserIdChanges() {
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            userRepo.observeUserId().collect { userId ->
                if (userId == null) {
                    // Stops the data stream so a late emission cannot overwrite the signed-out
                    // state.
                    fetchJob?.cancel()
                    _state = ViewState.Unauthenticated(
                        UnauthenticatedViewState(
                            imageResId = R.drawable.illust_alerts_emptystate,
                            title = R.string.signed_out_for_alerts_message,
                            description = R.string.alerts_live_here,
                            onPrivacyPolicyClicked = ::onPrivacyPolicyClicked,
                            onTermsOfServiceClicked = ::onTermsOfServiceClicked,
                            onLogInWithGoogleClicked = { onGoogleSignInClicked(isMock = true) },
                            onLogInWithFacebookClicked = { onFacebookSignInClicked(isMock = true) },
                            onCreateAccountClicked = ::onCreateAccountClicked,
                            onLogInClicked = ::onLogInClicked
                        )
                    )
                } else {
                    // Each non-null user id emission restarts the fetch, cancelling the previous
                    // one.
                    fetchData()
                }
            }
        }
    }

    fun onPrivacyPolicyClicked() {
        _effects.setValue(Effect.OpenUri(userRepo.getCountry().getPrivacyPolicyUrl().toUri()))
    }

    fun onTermsOfServiceClicked() {
        _effects.setValue(Effect.OpenUri(userRepo.getCountry().getTermOfServiceUrl().toUri()))
    }

    private fun onAlertClicked(alert: SavedAlert) {
        // The alert's saved search parameters are replayed with the source page marked as QuanoZa.
        val searchInputs = SearchInputs(alert.searchParams, SearchContext(sourcePage = SourcePage.QuanoZa))
        _effects.setValue(Effect.ExecuteSearch(searchInputs = searchInputs))
    }

    private fun onAlertDismissed(alert: SavedAlert) {
        // The cast assumes the Content state, which holds because only Content items carry this
        // callback.
        val content = (_state as ViewState.Content)
        // The match uses data-class equality on SavedAlert, and only the first matching item is
        // removed.
        val alertToRemove = content.alerts[content.alerts.indexOfFirst { it.alert == alert }]
        val alerts = content.alerts.toMutableList()
        alerts.remove(alertToRemove)
        // The item disappears from the list before the delete request runs.
        _state = ViewState.Content(alerts)
        viewModelScope.launch {
            try {
                repo.deleteAlert(userId = AppPreferences.userId, alert.id)
            } catch (tr: Throwable) {
                // If the delete fails, observation restarts, so the screen goes back to Loading
                // and reloads from the repository instead of reinserting the item locally.
                observeUserIdChanges()
            }
        }
    }

    private fun showAlerts(model: List<SavedAlert>, uniqueMarker: Double) {
        // An empty list gets its own state with a button that opens the search form.
        _state = if (model.isEmpty()) {
            ViewState.Empty(onSearchClicked = { _effects.setValue(Effect.ShowSearchForm) })
        } else {
            ViewState.Content(
                alerts = model.map { ViewState.Content.AlertListItem(
                    id = "${it.id}-$uniqueMarker",
                    alert = it,
                    onAlertClicked = ::onAlertClicked,
                    onDismissed = ::onAlertDismissed,
                    onEmailToggled = ::onEmailToggled
                ) }
            )
        }
    }

    fun onCreateAccountClicked() {
        viewModelScope.launch {
            _effects.setValue(Effect.SignUp)
        }
    }

    fun onLogInClicked() {
        viewModelScope.launch {
            _effects.setValue(Effect.SignIn)
        }
    }

    fun onFacebookSignInClicked(isMock: Boolean) {
        // The first tracking argument is the literal true, whatever isMock holds.
        authAnalyticsHandler.trackFacebookSignInInit(true, Screen.QuanoZa)
        _effects.setValue(Effect.FacebookSignIn)
    }

    fun onGoogleSignInClicked(isMock: Boolean) {
        authAnalyticsHandler.trackGoogleSignInInit(true, Screen.QuanoZa)
        _effects.setValue(Effect.GoogleSignIn)
    }

    private fun onEmailToggled(
        alert: SavedAlert,
        status: Boolean,
    ) {
        val updatedAlert = alert.copy(emailEnabled = status)
        // This is the snapshot taken before the toggle. The rollback rebuilds the current list, so
        // only the toggled alert gets its original value back.
        val originalState = _state as ViewState.Content

        // The new emailEnabled value is shown before the update request is sent.
        _state = ViewState.Content(
            originalState.alerts.map {
                if (it.alert.id == alert.id) {
                    it.copy(alert = updatedAlert)
                } else {
                    it
                }
            },
        )

        viewModelScope.launch {
            try {
                repo.updateAlert(userId = AppPreferences.userId, alert = updatedAlert)
            } catch (tr: Throwable) {
                // If the state has left Content by the time of the failure, such as after
                // sign-out, no rollback is applied.
                val currentState = _state as? ViewState.Content ?: return@launch
                _state = ViewState.Content(
                    currentState.alerts.map {
                        if (it.alert.id == alert.id) {
                            // Only this alert is reverted, so a toggle from true to false that
                            // fails shows true again, while other rows keep any changes made in
                            // the meantime.
                            it.copy(alert = alert)
                        } else {
                            it
                        }
                    },
                )
            }
        }
    }

    /**
     * These one-off commands are consumed by the UI layer for navigation, URIs and sign-in flows.
     */
    sealed class Effect {
        data class OpenUri(val uri: Uri) : Effect()
        object ShowSearchForm : Effect()
        object SignIn : Effect()
        object SignUp : Effect()
        object FacebookSignIn : Effect()
        object GoogleSignIn : Effect()
        data class ExecuteSearch(val searchInputs: SearchInputs) : Effect()
    }

    /**
     * Each state variant carries its own UI callbacks, so the screen needs nothing but the current
     * state.
     */
    sealed class ViewState {

        object Loading : ViewState()

        data class Error(val onRetryClicked: () -> Unit, val errorType: JoraException) : ViewState()

        data class Content(val alerts: List<AlertListItem>) : ViewState() {
            /**
             * Each row holds its callbacks, so the UI sends clicks, dismissals and toggles
             * straight back into this ViewModel with the row's SavedAlert.
             */
            data class AlertListItem(
                val id: String,
                val alert: SavedAlert,
                val onAlertClicked: (SavedAlert) -> Unit,
                val onDismissed: (SavedAlert) -> Unit,
                val onEmailToggled: (SavedAlert, Boolean) -> Unit,
            )
        }

        data class Empty(val onSearchClicked: () -> Unit) : ViewState()

        data class Unauthenticated(val viewState: UnauthenticatedViewState) : ViewState()
    }
}
