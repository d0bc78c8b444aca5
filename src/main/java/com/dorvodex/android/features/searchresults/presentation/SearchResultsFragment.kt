/*
 * Shows search results as a Compose screen inside a fragment and turns the view model's one-shot
 * effects into Android actions such as dialogs, activity launches, browser tabs, snackbars and
 * permission requests. State flows from the view model into SearchResultsScreen, user actions go
 * back to the view model, and the view model answers with Effect values that handleEffect
 * dispatches. Activity result launchers are created as fields, and their results are passed back
 * into the view model. Back presses are always handed to the view model, and two effects cast the
 * host activity to SearchActivity.
 */
package com.dorvodex.android.features.searchresults.presentation

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.searchresults.SearchResultsAnalytics
import app.browser.BrowserLauncher
import com.google.android.material.snackbar.Snackbar
import com.dorvodex.android.features.appreview.presentation.AppReviewDialog
import com.dorvodex.android.features.auth.presentation.AuthInterimDialogFragmentCompose
import com.dorvodex.android.features.countryselector.presentation.CountrySelectorActivity
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.ng.domain.Screen
import dagger.hilt.android.AndroidEntryPoint
import extensions.getFormattedStringFromIds
import java.time.Clock
import javax.inject.Inject
import navigation.BackHandler
import app.presentation.observeEffects
import search2.SearchInputs
import app.search.compose.SearchResultsScreen
import app.theme.JoraTheme

@AndroidEntryPoint(Fragment::class)
class SearchResultsFragment : Hilt_SearchResultsFragment(), BackHandler {

    @Inject
    lateinit var analytics: SearchResultsAnalytics

    @Inject
    lateinit var clock: Clock

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    private val viewModel: SearchResultsViewModel by viewModels()

    private var appReviewDialog: AppReviewDialog? = null

    /**
     * registerForActivityResult must run before the fragment reaches CREATED, which a field
     * initializer guarantees; a null code, meaning nothing was picked, is ignored by
     * onCountrySelected.
     */
    private val countrySelectorLauncher = registerForActivityResult(
        CountrySelectorActivity.CountrySelectorContract()
    ) { code ->
        onCountrySelected(code)
    }

    private fun onCountrySelected(code: String?) {
        if (code != null) viewModel.onSiteChanged(code)
    }

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onNotificationPermissionResult(isGranted)
        }

    /**
     * Only a grant is reported; a denial from this launcher leaves the view model and analytics
     * untouched.
     */
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            viewModel.onNotificationPermissionHandled()
            analytics.trackPushNotificationAllowed()
        }
    }

    private val notificationSettingsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onSettingsPermissionResult(isGranted)
        }

    /**
     * Unlike onNotificationPermissionResult, this always tells the view model the flow completed,
     * whatever the outcome, and a grant additionally marks the permission handled and tracks it.
     */
    private fun onSettingsPermissionResult(isGranted: Boolean) {
        viewModel.onPNPermissionFlowCompleted()
        if (isGranted) {
            viewModel.onNotificationPermissionHandled()
            analytics.trackPushNotificationAllowed()
        }
    }

    /**
     * The when covers every Effect case without an else branch, so adding a new Effect subtype
     * makes this stop compiling until it is handled.
     */
    private fun handleEffect(effect: SearchResultsViewModel.Effect) {
        when (effect) {
            SearchResultsViewModel.Effect.Finish -> {
                requireActivity().finish()
            }
            is SearchResultsViewModel.Effect.Authenticate -> {
                AuthInterimDialogFragmentCompose.newInstance(
                    fromScreen = Screen.SearchResults,
                    reason = effect.reason,
                ).show(parentFragmentManager, AuthInterimDialogFragmentCompose::class.java.name)
            }
            SearchResultsViewModel.Effect.OpenSearchForm -> {
                (requireActivity() as SearchActivity).openSearchForm(Screen.SearchResults)
            }
            is SearchResultsViewModel.Effect.OpenInBrowser -> {
                chromeTabManager.openInExternalBrowser(effect.uri)
            }
            SearchResultsViewModel.Effect.RefineSearch -> {
                (requireActivity() as SearchActivity).showRefineSearch()
            }
            is SearchResultsViewModel.Effect.ShowSiteChangedSnackbar -> {
                val countryName = requireContext().getFormattedStringFromIds(
                    com.dorvodex.android.sgjobsdb.R.string.country_changed_by_deep_link,
                    effect.country.nameRes,
                )
                Snackbar.make(requireView(), countryName, Snackbar.LENGTH_LONG).show()
            }
            SearchResultsViewModel.Effect.ShowAppRatingPrompt -> {
                // Creates a new review dialog only when none exists or the previous one is no
                // longer visible, so repeated prompts never stack two dialogs.
                if (appReviewDialog == null || !appReviewDialog!!.isVisible) {
                    appReviewDialog = AppReviewDialog()
                    appReviewDialog?.show(parentFragmentManager, "FeedbackDialog")
                }
            }
            is SearchResultsViewModel.Effect.ShowJobDetails -> {
                // The site id and source page are both taken from effect.fromSearch rather than
                // passed separately.
                JobDetailActivity.launch(
                    requireContext(),
                    effect.fromSearch.searchParams.siteId,
                    effect.job,
                    effect.isOverrideSponsored,
                    effect.trackingParams,
                    effect.fromSearch,
                    effect.fromSearch.searchContext.sourcePage,
                )
            }
            SearchResultsViewModel.Effect.ShowManageAlertsDialog -> {
                ManageNotificationsDialog(this).showDialog()
            }
            // This effect is deliberately consumed with no visible action.
            SearchResultsViewModel.Effect.ShowUpdateJobSavedFailedSnackbar -> {}
            is SearchResultsViewModel.Effect.ShowPushNotificationPermissionDialog -> {
                // On the first request, if the system says a rationale should be shown, the view
                // model is asked to show its own explanation dialog. Otherwise, for example when
                // isFromRationale is true, the system prompt is launched directly: the save-search
                // path uses the launcher that also reports flow completion, and other paths use
                // the plain launcher.
                if (!effect.isFromRationale && shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    viewModel.showPushNotificationDialog(effect.isFromSaveSearch)
                } else {
                    if (effect.isFromSaveSearch) {
                        notificationSettingsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
            SearchResultsViewModel.Effect.SwitchCountry -> {
                // Opens the selector with every country available; the chosen code comes back
                // through countrySelectorLauncher.
                countrySelectorLauncher.launch(CountrySelectorActivity.CountrySelectorContract.CountrySelectorFilter.ALL)
            }
        }
    }

    override fun handleBack() {
        viewModel.onPreviousPageClicked()
    }

    /**
     * Returning true means the fragment always takes back presses, and the view model decides
     * whether to go back a page or emit Finish.
     */
    override fun canHandleBack(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposal is tied to the view lifecycle rather than the fragment's, so the
            // composition is torn down when the view is destroyed, even while the fragment stays
            // on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                JoraTheme {
                    // Effects are collected against the view lifecycle, so each effect is
                    // delivered to handleEffect while the view exists rather than being handled
                    // twice or after the view is gone.
                    observeEffects(viewLifecycleOwner.lifecycle, viewModel.effects) {
                        handleEffect(it)
                    }

                    SearchResultsScreen(
                        viewModel = viewModel,
                        headerViewState = viewModel.filterState,
                        serpViewState = viewModel.viewState,
                        clock = clock,
                        onBackClicked = ::handleBack,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from job details or a dialog-hosting activity counts
        // as another screen view.
        analytics.trackSearchResultsScreen()
    }

    /**
     * Entry point for the host activity to push inputs from the refine-search flow into the view
     * model.
     */
    fun updateSearchInputs(searchInputs: SearchInputs) {
        viewModel.onRefinedSearchInputs(searchInputs)
    }

    companion object {
        fun newInstance(initialState: SearchInputs) =
            SearchResultsFragment().apply {
                // The initial inputs are stored under "SEARCH_STATE" in the arguments Bundle,
                // which is kept when the fragment is recreated; any reader must use the same key.
                arguments = Bundle().apply {
                    putParcelable("SEARCH_STATE", initialState)
                }
            }
    }
}
