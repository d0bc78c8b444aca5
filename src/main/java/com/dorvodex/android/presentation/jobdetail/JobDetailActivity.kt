/*
 * Runs the job detail screen. A static starter queues a Show JobEvent as pending, then brings the
 * activity to the front, and onResume accepts pending events on the bus. onCreate injects
 * dependencies first, then registers the interactors with the lifecycle manager and creates the
 * presenter once the view exists. The share, save, apply-success and "not now" handlers all act on
 * the job held in jobDetailStore.current. When the user goes back, the id waiting to be applied is
 * returned as the activity result and then cleared.
 */
package com.dorvodex.android.presentation.jobdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.isNotEmpty
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.deliverAsPending
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.events.searchresult.UpdateJobStatusEvent
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailInteractor
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailStoreManager
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailUserBehaviourTracker
import com.dorvodex.android.ng.interactors.sol.SolJobDetailInteractor
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.ng.presentation.jobdetail.JobDetailPresenter
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.activities.WebViewActivity
import com.dorvodex.android.presentation.helpers.ResumeUploadHelper
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment
import com.dorvodex.android.presentation.user.UserViewModel
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import kotlinx.android.synthetic.main.activity_job_details.*
import javax.inject.Inject

class JobDetailActivity : AppCompatActivity(), HasSupportFragmentInjector {
    companion object {
        /**
         * Passed to setResult in onBackPressed, so the launching screen can match code 9 and read
         * the appliedJobIdKey extra.
         */
        const val jobResultCode = 9
        const val appliedJobIdKey = "appliedJobIdKey"

        fun startActivity(context: Context) {
            val intent = Intent(context, JobDetailActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance in the task to the front instead of
            // stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, job: Job) {
            // The event is queued as pending before launch, so it is picked up in onResume by
            // acceptPendingEvents after onCreate has registered the interactors.
            deliverAsPending(JobEvent.createAsync(JobAction.Show, job))
            startActivity(context)
        }
    }

    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var jobDetailInteractor: JobDetailInteractor
    @Inject lateinit var jobDetailStore: JobDetailStore
    @Inject lateinit var jobDetailStoreManager: JobDetailStoreManager
    @Inject lateinit var jobDetailUserBehaviourTracker: JobDetailUserBehaviourTracker
    @Inject lateinit var lifecycleManager: LifecycleManager
    @Inject lateinit var solJobDetailInteractor: SolJobDetailInteractor
    @Inject lateinit var userViewModel: UserViewModel
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Built with the activity so the same sheet instance goes to the failure observer and receives
     * the not-now listener.
     */
    private val uploadResumeSheet = UploadResumeBottomsheetDialogFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate so the injected fields exist before restored
        // fragments ask for them.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        lifecycleManager.register(
                jobDetailInteractor,
                jobDetailStoreManager,
                jobDetailUserBehaviourTracker,
                solJobDetailInteractor
        )
        setContentView(R.layout.activity_job_details)
        setSupportActionBar(jobDetailsToolbar)
        // requireNotNull throws IllegalArgumentException if no action bar was installed from the
        // toolbar.
        requireNotNull(supportActionBar).run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // The presenter is created inside this callback and stored under the key
        // "jobDetailPresenter", so it exists only after the view is created.
        lifecycleManager.onViewCreated {
            this["jobDetailPresenter"] = JobDetailPresenter(this@JobDetailActivity, appPreferences.siteId)
        }

        // On a successful upload, the current job is republished as a status update with
        // isOneClickApplied set to true.
        ResumeUploadHelper.observeResumeUploadSuccess(userViewModel.oneClickApplySucceeded, this,
                findViewById<View>(android.R.id.content),
                { eventBus.publish(UpdateJobStatusEvent(jobDetailStore.current.copy(isOneClickApplied = true))) })

        ResumeUploadHelper.observeOneClickFailure(userViewModel.oneClickApplyFailed, this, this, uploadResumeSheet)
        uploadResumeSheet.setOnNotNowClicked(object : UploadResumeBottomsheetDialogFragment.OnNotNowClickedListener {
            override fun onNotNowClicked() {
                // Opens the quick-apply link only when the stored job is non-empty and has a
                // non-null link; otherwise the tap does nothing.
                jobDetailStore.current.takeIf { it.isNotEmpty }?.quickApplyLink?.let { WebViewActivity.startActivity(it, this@JobDetailActivity) }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        jobDetailsLoading.visibility = View.GONE
        eventBus.acceptPendingEvents()
        // The pending-save marker is cleared on every logged-in resume, even when it is null, so a
        // queued Save is published at most once.
        if (userViewModel.isLoggedIn) {
            if (userViewModel.searchResultToSave != null) {
                eventBus.publish(JobEvent(JobAction.Save, jobDetailStore.current))
            }
            userViewModel.searchResultToSave = null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.job_details_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_share -> {
                // An empty job is not shared, but the item still counts as handled because the
                // branch returns true.
                if (jobDetailStore.current.isNotEmpty) {
                    eventBus.publish(JobEvent(JobAction.Share, jobDetailStore.current))
                }
                true
            }
            else -> false
        }
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onBackPressed() {
        val intent = Intent()
        // The extra is null when no job is waiting to be applied.
        intent.putExtra(appliedJobIdKey, userViewModel.searchResultToApply)
        setResult(jobResultCode, intent)
        // Cleared after the result is set, so a later back press does not report the same job
        // again.
        userViewModel.searchResultToApply = null
        super.onBackPressed()
    }

}
