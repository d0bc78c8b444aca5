/*
 * Hosts a Compose apply screen backed by three view models and turns their one-off events into
 * Android actions: setting activity results, finishing, opening a document picker, starting other
 * activities or opening a custom tab. onCreate may finish early if the job was already applied,
 * hands back presses to the apply view model, sets the content and starts one event collector per
 * view model that runs only while the activity is STARTED. Callers launch the activity through one
 * of the two nested result contracts, which put the params under the "job_apply_profile" extra and
 * map result codes 1 and 2 back to their outputs.
 */
package com.dorvodex.android.features.valdatia.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browser.BrowserLauncher
import app.valdatia.view.ValdaTiaEffect
import app.valdatia.view.ValdaTiaScreenView
import theme.Theme
import activityhooks.onActivityPaused
import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.myprofile.presentation.CreateEditProfileViewModel
import com.dorvodex.android.features.myprofile.presentation.ViewProfileEvent
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import dagger.hilt.android.AndroidEntryPoint
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class ValdaTiaActivity : Hilt_ValdaTiaActivity() {

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    @Inject
    lateinit var clock: Clock

    private val valdaTiaViewModel: ValdaTiaViewModel by viewModels()
    private val applicationSubmittedViewModel: ApplicationSubmittedViewModel by viewModels()
    private val createEditProfileViewModel: CreateEditProfileViewModel by viewModels()

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires; every result is routed to onDocumentPicked.
     */
    private val documentPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            onDocumentPicked(activityResult)
        }

    /**
     * Enabled from creation, so system back never finishes the activity directly; the view model
     * decides what back means and reports it through its events.
     */
    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                valdaTiaViewModel.onBackPress()
            }
        }

    /**
     * ApplySuccess only records result code 1 with the job id and keeps the activity open, while
     * ExitAfterProfileCreate records code 2 and closes it.
     */
    private fun applyEffects(effect: ValdaTiaEffect) {
        when (effect) {
            is ValdaTiaEffect.ApplySuccess -> setResult(
                RESULT_CODE_APPLY_COMPLETED,
                Intent().putExtra(
                    RESULT_ARG_APPLIED_JOB_ID,
                    effect.requestParam.jobId
                )
            )

            is ValdaTiaEffect.Dismiss -> applicationSubmittedViewModel.dismissNpsSurvey()

            is ValdaTiaEffect.ExitAfterProfileCreate -> {
                // ApplyPendingResultContract reads back this code and job id.
                setResult(
                    RESULT_CODE_PROFILE_SAVED,
                    Intent().putExtra(
                        RESULT_ARG_PENDING_JOB_ID,
                        effect.jobId
                    )
                )
                finish()
            }
            is ValdaTiaEffect.OpenUri -> chromeTabManager.openWithCustomTab(effect.uri)
        }
    }

    /**
     * Only a RESULT_OK carrying a non-null URI reaches the profile view model; a cancelled picker
     * or a result without data is dropped without any event.
     */
    private fun onDocumentPicked(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.data?.let {
                createEditProfileViewModel.onResumeSelected(it)
            }
        }
    }

    private fun editEffects(action: ViewProfileEvent) {
        when (action) {
            is ViewProfileEvent.ShowProfile -> valdaTiaViewModel.onSubmitResult(action.profileUpdated)
            ViewProfileEvent.Refresh -> valdaTiaViewModel.onRetryFormClicked()
            ViewProfileEvent.SelectFile -> documentPicker.launch(
                Intent().apply {
                    this.action = Intent.ACTION_OPEN_DOCUMENT
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf(
                            "application/pdf",
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        ),
                    )
                },
            )
            // A Loading event is handled the same way as a back press.
            ViewProfileEvent.Loading -> valdaTiaViewModel.onBackPress()
        }
    }

    /**
     * For BackToSearch the let block returns Unit, so finish() runs only when searchInput is null;
     * with an input, SearchActivity starts and this activity stays on the stack. Authenticate is
     * ignored here.
     */
    private fun submittedEffect(action: ValdaTiaAction) {
        when (action) {
            is ValdaTiaAction.BackToSearch -> action.searchInput?.let { searchInput ->
                startActivity(
                    SearchActivity.createIntentWithInputs(
                        context = this,
                        inputs = searchInput,
                    ),
                )
            } ?: finish()
            is ValdaTiaAction.OpenJobDetail -> JobDetailActivity.startDetailActivity(
                this,
                action.jobId,
                action.jobLink,
                action.siteId,
                action.overrideSponsored,
                SourcePage.SuggestedJobsApplySuccess,
                action.searchInput,
                action.trackingParams,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
            )
            is ValdaTiaAction.Authenticate -> Unit
            ValdaTiaAction.Dismiss -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() only schedules the close, so the setup below still runs for this instance.
        if (valdaTiaViewModel.jobAlreadyApplied) {
            finish()
        }
        onBackPressedDispatcher.addCallback(backPressCallback)

        setContent {
            Theme {
                ValdaTiaScreenView(
                    applyViewModel = valdaTiaViewModel,
                    editProfileViewModel = createEditProfileViewModel,
                    submittedViewModel = applicationSubmittedViewModel,
                    clock = clock,
                    onBack = valdaTiaViewModel::onBackPress,
                )
            }
        }

        // repeatOnLifecycle cancels collection on STOP and restarts it on each START, so events
        // are handled only while visible; each flow gets its own launch because collect suspends
        // until cancelled.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                applicationSubmittedViewModel.events.collect { submittedEffect(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                valdaTiaViewModel.events.collect { applyEffects(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                createEditProfileViewModel.events.collect { editEffects(it) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs after the superclass pause so the hook sees the activity already paused.
        onActivityPaused(this)
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view on every resume, including returns from the picker, search or job
        // detail.
        trackScreenView(ValdaTiaActivity::class.java, Screen.ValdaTia, true)
    }

    /**
     * Yields Unit only for result code 1; cancel, code 2 or any other code yields null, and the
     * applied job id extra is not read.
     */
    class ApplyResultContract : ActivityResultContract<ValdaTiaParams, Unit?>() {
        override fun createIntent(context: Context, input: ValdaTiaParams): Intent =
            Intent(context, ValdaTiaActivity::class.java).apply {
                putExtra("job_apply_profile", input)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): Unit? =
            if (resultCode == RESULT_CODE_APPLY_COMPLETED) {
                Unit
            } else {
                null
            }
    }

    /**
     * Yields the pending job id only for result code 2, or null if the extra is missing; any other
     * code yields null.
     */
    class ApplyPendingResultContract : ActivityResultContract<ValdaTiaParams, String?>() {
        override fun createIntent(context: Context, input: ValdaTiaParams): Intent =
            Intent(context, ValdaTiaActivity::class.java).apply {
                putExtra("job_apply_profile", input)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): String? =
            if (resultCode == RESULT_CODE_PROFILE_SAVED) {
                intent?.getStringExtra(RESULT_ARG_PENDING_JOB_ID)
            } else {
                null
            }
    }

    companion object {
        /**
         * Custom codes kept apart from RESULT_OK (-1) and RESULT_CANCELED (0), so the contracts
         * can tell an apply from a profile save and from an ordinary close.
         */
        private const val RESULT_CODE_APPLY_COMPLETED = 1
        private const val RESULT_CODE_PROFILE_SAVED = 2
        private const val RESULT_ARG_APPLIED_JOB_ID = "RESULT_ARG_APPLIED_JOB_ID"
        private const val RESULT_ARG_PENDING_JOB_ID = "RESULT_ARG_PENDING_JOB_ID"
    }
}
