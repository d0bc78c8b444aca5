/*
 * Runs the quick-apply flow as a Compose screen backed by two view models, and turns their
 * one-shot events into Android actions. Events from QuickApplyViewModel go to applyEffects, which
 * opens a document picker, opens URLs or sets result 1 with the applied job id. Events from
 * ApplicationSubmittedViewModel go to submittedEffect, which finishes the activity, navigates or
 * shows an auth dialog. Both streams are collected only while the activity is at least STARTED.
 * Back presses, from the system or from the scaffold, call skipNpsFeedback instead of the default
 * back behaviour.
 */
package com.dorvodex.android.features.quickapply.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import chrometab.ChromeTabManager
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.features.auth.presentation.AuthInterimDialogFragmentCompose
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.myjobs.presentation.viewmodel.RootSharedViewModel
import com.dorvodex.android.features.quickapply.presentation.view.ApplyEffect
import com.dorvodex.android.features.quickapply.presentation.view.QuickApplyScreen
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Screen
import components.BackNavigationScaffold
import kotlinx.coroutines.launch
import theme.AppTheme
import util.hideKeyboard
import java.time.Clock
import javax.inject.Inject

class QuickApplyActivity : QuickApplyBaseActivity() {

    @Inject
    lateinit var chromeTabManager: ChromeTabManager

    @Inject
    lateinit var clock: Clock

    private val quickApplyViewModel: QuickApplyViewModel by viewModels()
    private val applicationSubmittedViewModel: ApplicationSubmittedViewModel by viewModels()
    private val rootSharedViewModel by viewModels<RootSharedViewModel>()

    /**
     * Registered as a field so registration happens before the activity starts, as the Activity
     * Result API requires. A cancelled pick, or a result with no URI, is ignored.
     */
    private val pickDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { quickApplyViewModel.onFileSelected(it) }
            }
        }

    /**
     * Enabled from construction, so every system back press goes to skipNpsFeedback while this
     * activity is shown.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            applicationSubmittedViewModel.skipNpsFeedback()
        }
    }

    private fun applyEffects(effect: ApplyEffect) {
        when (effect) {
            is ApplyEffect.ApplicationSubmitted -> {
                applicationSubmittedViewModel.initSearchParams(
                    adViewCause = effect.applySubmittedArgs.adViewCause,
                    pageViewCause = effect.applySubmittedArgs.pageViewCause,
                    searchParams = effect.applySubmittedArgs.searchParams,
                    cpe = effect.applySubmittedArgs.cpe
                )
            }

            // The wildcard type together with EXTRA_MIME_TYPES limits the picker to PDF and Word
            // documents. CATEGORY_OPENABLE asks only for URIs that can be opened as streams.
            ApplyEffect.PickDocument -> {

                val intent = Intent().apply {
                    action = Intent.ACTION_OPEN_DOCUMENT
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf(
                            "application/pdf",
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                        )
                    )
                }
                pickDocumentLauncher.launch(intent)
            }

            is ApplyEffect.OpenUrl -> {
                chromeTabManager.openUrl(effect.url)
            }

            is ApplyEffect.Applied -> {
                // Result code 1 is what QuickApplyContract.parseResult maps to Unit. setResult
                // does not finish the activity, so the screen stays open after this event.
                val data = Intent().putExtra("RESULT_ARG_APPLIED_JOB_ID", effect.jobId)
                setResult(1, data)
            }
        }
    }

    private fun submittedEffect(event: SubmittedEffects) {
        when (event) {
            SubmittedEffects.Finish -> {
                finish()
            }

            is SubmittedEffects.OpenSearch -> {
                // The view model must supply searchParams with OpenSearch; a null value throws
                // here because of the non-null assertion.
                startActivity(SearchActivity.createIntent(this, event.searchParams!!))
            }

            is SubmittedEffects.OpenJobDetail -> {
                // With FLAG_ACTIVITY_CLEAR_TOP, if a JobDetailActivity is already in the task, the
                // activities above it are closed instead of a new instance being stacked on top.
                JobDetailActivity.start(
                    this,
                    event.impressionId,
                    event.job,
                    event.jobListId,
                    event.isApplyFlowEnabled,
                    event.searchParams,
                    event.jobTrackingParams,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }

            is SubmittedEffects.AuthRequired -> {
                // The class name is used as the fragment tag.
                AuthInterimDialogFragmentCompose.newInstance(
                    Screen.ApplySuccess,
                    event.searchParams
                ).show(supportFragmentManager, AuthInterimDialogFragmentCompose::class.java.name)
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results delivered through the request-code path, rather than through
        // pickDocumentLauncher, are passed on to the shared view model after the default handling.
        rootSharedViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish() only schedules the close and does not return early, so tracking, content and
        // collectors are still set up for this instance.
        if (quickApplyViewModel.isApplyCompleted())
            finish()

        ScreenViewTracking.trackScreenView(this, Screen.QuickApply, true)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        setContent {
            AppTheme {
                BackNavigationScaffold({
                    applicationSubmittedViewModel.skipNpsFeedback()
                }) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colors.background
                    ) {
                        QuickApplyScreen(quickApplyViewModel, applicationSubmittedViewModel, clock)
                    }
                }
            }
        }

        // Each stream gets its own coroutine so one cannot block the other. repeatOnLifecycle
        // cancels collection when the activity stops and restarts it on STARTED, so events are not
        // acted on while the activity is in the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                applicationSubmittedViewModel.events.collect {
                    submittedEffect(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                quickApplyViewModel.events.collect {
                    applyEffects(it)
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Hides any open soft keyboard whenever the activity leaves the foreground.
        hideKeyboard(this)
    }

    /**
     * Starts QuickApplyActivity with the QuickApplyInput stored under the "quick_apply" extra. It
     * yields Unit when an application was made and null otherwise, for example when the user backs
     * out without applying.
     */
    class QuickApplyContract : ActivityResultContract<QuickApplyInput, Unit?>() {
        override fun createIntent(context: Context, input: QuickApplyInput): Intent =
            Intent(context, QuickApplyActivity::class.java).apply {
                putExtra(
                    "quick_apply", input
                )
            }

        // Result code 1 is set once the job has been applied for.
        override fun parseResult(resultCode: Int, intent: Intent?): Unit? {
            return if (resultCode == 1) Unit else null
        }
    }

    companion object
}
