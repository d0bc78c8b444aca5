/*
 * Hosts the job detail screen. Compose draws the view model's state and passes user actions to the
 * view model, which answers with one-off effects that handleEffect turns into navigation, dialogs,
 * sharing and links. Effects are collected only while the activity is at least started, so these
 * actions run while it is visible. A profile apply comes back through an activity result that
 * reloads the job, and legacy activity results are handed to the root view model. The companion
 * functions build the launch intent: they store the request under one extra key and, by default,
 * reorder an existing instance to the front.
 */
package com.dorvodex.android.features.jobdetail.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.features.auth.presentation.AuthInterimDialogFragmentCompose
import com.dorvodex.android.features.jobdetail.presentation.linkout.ApplyLinkoutDialog
import com.dorvodex.android.features.jobdetail.presentation.linkout.ApplyReturnDialog
import jobdetail.JobDetailEffect
import com.dorvodex.android.features.myjobs.presentation.viewmodel.RootSharedViewModel
import com.dorvodex.android.features.valdatia.presentation.ValdaTiaActivity
import com.dorvodex.android.features.valdatia.presentation.ValdaTiaParams
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.apply.SalaryGraphViewAttributeNotifier
import theme.AppTheme
import app.events.FireSearchEvent
import app.browser.BrowserLauncher
import search2.SearchInputs
import jobdetail.view.JobDetailsScreen
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class JobDetailActivity : Hilt_JobDetailActivity() {

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration changes
     * and serves both the Compose callbacks and the effect collector.
     */
    private val viewModel: JobDetailViewModel by viewModels()

    /**
     * Hilt injects this during super.onCreate, so it must not be touched earlier, such as in a
     * field initializer.
     */
    @Inject
    lateinit var chromeTabManager: BrowserLauncher
    /**
     * Also scoped to this activity's ViewModelStore by viewModels(); its only use here is taking
     * forwarded activity results.
     */
    private val rootSharedViewModel: RootSharedViewModel by viewModels()

    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val valdaTiaLauncher = registerForActivityResult(ValdaTiaActivity.ApplyResultContract()) { result: Unit? ->
        if (result != null) {
            viewModel.reloadJobDetails()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first so fragments get their results, then every request code is passed on
        // unfiltered.
        rootSharedViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                JobDetailsScreen(
                    jobDetailViewState = viewModel.getViewState(),
                    onBack = { viewModel.goBack() },
                    onShare = { viewModel.onViewJobContent() },
                    onReport = { viewModel.onOpenUri() },
                    onJobViewOrApplyClick = { viewModel.onApplyForJob() },
                    onToggleJobSaveClick = { viewModel.onSaveToggleClicked() },
                    onSearchSelect = { searchParams -> viewModel.onRelatedSearch(searchParams) },
                    onSalaryGraphImpression = { listState, clock, scope ->
                        SalaryGraphViewAttributeNotifier(
                            jobDetailsViewModel = viewModel,
                            lazyListState = listState,
                            clock = clock,
                            scope = scope,
                            jobDetailsViewState = viewModel.getViewState(),
                        )
                    }
                )
            }
        }

        // Launched once per onCreate. flowWithLifecycle cancels collection below STARTED and
        // restarts it on the next start, so no fragment transaction or navigation runs while the
        // activity is stopped.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { effect -> handleEffect(effect) }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume; after a return from the linkout browser it shows the apply
        // return dialog once.
        viewModel.runPendingSearchAction()
        // Called on every resume, so coming back from the browser, a dialog or another activity
        // logs the screen view again.
        trackScreenView(JobDetailActivity::class.java, Screen.JobDetail, true)
    }

    private fun handleEffect(effect: JobDetailEffect) {
        when (effect) {
            JobDetailEffect.Dismiss -> {
                // Goes through the dispatcher, not finish(), so any registered back callbacks get
                // the event first; with none, the activity finishes.
                onBackPressedDispatcher.onBackPressed()
            }

            is JobDetailEffect.Authenticate -> {
                // The tag is the class name, so a second show adds another fragment under the same
                // tag rather than replacing the first.
                AuthInterimDialogFragmentCompose
                    .newInstance(Screen.JobDetail, effect.reason)
                    .show(supportFragmentManager, AuthInterimDialogFragmentCompose::class.java.name)
            }

            is JobDetailEffect.ShareJob -> {
                // Sends the job link as plain text with the title as subject; the chooser lets the
                // user pick the target app.
                ShareCompat.IntentBuilder(this)
                    .setChooserTitle(R.string.share_this_job)
                    .setSubject(effect.jobTitle)
                    .setText(effect.jobLink)
                    .setType("text/plain")
                    .startChooser()
            }

            is JobDetailEffect.ApplyWithProfile -> {
                // profileCreateOnly is false here, so this launch is for applying to this job; the
                // result comes back to valdaTiaLauncher above.
                valdaTiaLauncher.launch(
                    ValdaTiaParams(
                        jobId = effect.jobId,
                        jobTitle = effect.jobTitle,
                        employer = effect.employer,
                        jobLocation = effect.location,
                        isSponsored = effect.isSponsored,
                        jobCountryCode = effect.countryCode,
                        sourcePage = effect.sourcePage,
                        trackingParams = effect.trackingParams,
                        searchInputs = effect.searchInputs,
                        profileCreateOnly = false,
                    )
                )
            }

            is JobDetailEffect.ShowApplyLinkOutDialog -> {
                ApplyLinkoutDialog.newInstance(
                    showSaveSearchCheckBox = effect.showSaveSearchCheckbox,
                    checkSaveSearchByDefault = effect.saveSearchCheckboxChecked,
                ).show(supportFragmentManager, ApplyLinkoutDialog::class.java.name)
            }

            is JobDetailEffect.OpenExternalLink -> {
                // The URI comes straight from the effect; the injected launcher decides how the
                // custom tab is shown.
                chromeTabManager.openWithCustomTab(effect.uri)
            }

            is JobDetailEffect.RelatedSearch -> {
                // The related search carries RelatedSearchOnJobDetail as its source page so the
                // search screen can tell where it was started from.
                startActivity(
                    SearchActivity.createIntentFromEvent(
                        this,
                        FireSearchEvent(
                            effect.param,
                            sourcePage = SourcePage.RelatedSearchOnJobDetail,
                        )
                    )
                )
                // Finishing after the start takes this job detail off the back stack, so Back from
                // the search results does not return here.
                finish()
            }

            JobDetailEffect.Back -> {
                // A new dialog instance is created for each Back effect.
                ApplyReturnDialog().show(supportFragmentManager, ApplyReturnDialog::class.java.name)
            }
        }
    }

    companion object {

        fun startDetailActivity(
            context: Context,
            jobId: String,
            jobLink: String?,
            siteId: String,
            isOverrideSponsored: Boolean,
            sourcePage: SourcePage,
            searchInput: SearchInputs? = null,
            trackingParams: JobTrackingParams? = null,
            flags: Int = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
        ) {
            val intent = Intent(context, JobDetailActivity::class.java)

            // addFlags ORs with any flags already set; the default REORDER_TO_FRONT brings an
            // existing instance forward instead of stacking a new one. If context is not an
            // Activity, callers must pass FLAG_ACTIVITY_NEW_TASK in flags.
            intent.addFlags(flags)
            // Any reader of this extra must use the same "job_description" key; putExtra needs the
            // param to be Parcelable or Serializable.
            intent.putExtra(
                "job_description",
                JobDetailsRequestParam(
                    jobId = jobId,
                    jobLink = jobLink,
                    siteId = siteId,
                    sourcePage = sourcePage,
                    searchInput = searchInput,
                    trackingParams = trackingParams,
                    overrideSponsored = isOverrideSponsored,
                )
            )

            context.startActivity(intent)
        }

        fun launch(
            context: Context,
            siteId: String,
            job: Job,
            isSponsored: Boolean,
            trackingParams: JobTrackingParams?,
            searchInputs: SearchInputs?,
            sourcePage: SourcePage,
        ) {
            // Maps a domain Job to the request fields: the job's external link becomes jobLink,
            // isSponsored becomes the sponsored override, and the default flags apply.
            startDetailActivity(
                context = context,
                jobId = job.id,
                jobLink = job.content.externalLink,
                siteId = siteId,
                isOverrideSponsored = isSponsored,
                searchInput = searchInputs,
                trackingParams = trackingParams,
                sourcePage = sourcePage,
            )
        }
    }
}
