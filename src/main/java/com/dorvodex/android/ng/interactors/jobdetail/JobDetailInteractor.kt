/*
 * Turns job-detail events and store updates into presenter changes and user actions.
 * subscription() connects the job detail presenter's event source to the event bus, sends each job
 * the store emits to the presenter, and sends each JobEvent action to one handler. Most handlers
 * pass the event to the user view model as its async signal, then wait on that same event and
 * publish an UpdateJobStatusEvent with the changed flag. The presenter is looked up by key on
 * every use, so it must be registered before any of this runs.
 */
package com.dorvodex.android.ng.interactors.jobdetail

import android.app.Activity
import android.widget.Button
import androidx.core.app.ShareCompat
import com.dorvodex.android.R
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.asyncsignal.AsyncSignalValue
import com.dorvodex.android.ng.converters.toSearchResultsListItem
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.events.searchresult.UpdateJobStatusEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.jobdetail.JobDetailErrorPresenter
import com.dorvodex.android.ng.presentation.jobdetail.JobDetailPresenter
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore
import com.dorvodex.android.ng.utils.Exceptions
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.utils.openCustomTab
import io.reactivex.functions.Consumer
import javax.inject.Inject

class JobDetailInteractor @Inject constructor(private val activity: JobDetailActivity,
                                              private val eventBus: EventBus,
                                              private val jobDetailStore: JobDetailStore,
                                              private val jobDetailErrorPresenter: JobDetailErrorPresenter,
                                              private val userViewModel: UserViewModel) : Interactor() {

    override fun subscription() = subscriptionAs {

        // Connecting the presenter's event source lets events it emits reach the action handlers
        // registered below on the same bus.
        jobDetailPresenter.eventSource.connectTo(eventBus)

        has(jobDetailStore.subscribe(Consumer<Job> {
            updateViewModel(it)
        }))

        val subscriber = EventSubscriber(eventBus)
        // ofType keeps only JobEvent instances from the bus, and each JobAction is sent to exactly
        // one handler.
        has(ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(JobEvent::class.java))
                .respondAction(JobAction.Save, ::saveJob)
                .respondAction(JobAction.RemoveSaved, ::removeSavedJob)
                .respondAction(JobAction.ApplyFor, ::applyForJob)
                .respondAction(JobAction.Show, ::updateLoadingStatus)
                .respondAction(JobAction.ShowOriginal, ::showOriginal)
                .respondAction(JobAction.Share, ::shareJob))
    }

    private fun updateViewModel(job: Job) {
        jobDetailPresenter.job = job
    }

    /**
     * The error is cleared and loading is set before waiting. Completed shows event.target and
     * Failed shows the error; both clear loading. Any other signal value leaves the spinner on.
     */
    private fun updateLoadingStatus(event: JobEvent) {
        jobDetailErrorPresenter.clearError()
        jobDetailPresenter.loading = true

        addSubscription {
            event.await {
                if (it is AsyncSignalValue.Completed) {
                    jobDetailPresenter.loading = false
                    jobDetailPresenter.job = event.target
                }

                if (it is AsyncSignalValue.Failed) {
                    jobDetailPresenter.loading = false
                    jobDetailErrorPresenter.showError(it.error)
                }
            }
        }
    }

    /**
     * A logged-out user makes the event fail at once with UserNotAuthenticatedException. The await
     * below then receives Failed, so there is a single path for the result.
     */
    fun saveJob(event: JobEvent) {
        val job = event.target

        if (userViewModel.isLoggedIn) {
            userViewModel.saveJob(job.toSearchResultsListItem(), asyncSignal = event)
        } else {
            event.fail(Exceptions.UserNotAuthenticatedException())
        }

        addSubscription {
            event.await {
                if (it is AsyncSignalValue.Completed) {
                    eventBus.publish(UpdateJobStatusEvent(event.target.copy(saved = true)))
                }

                // Only the not-authenticated failure is handled. The item is stored so it can be
                // saved after sign-up, and sign-up is opened. Other failures get no response here.
                if (it is AsyncSignalValue.Failed && it.error is Exceptions.UserNotAuthenticatedException) {
                    userViewModel.setSearchResultToSave(job.toSearchResultsListItem())
                    AuthenticateActivity.startActivity(activity, AuthenticateActivity.Companion.Mode.SignUp)
                }
            }
        }
    }

    /**
     * Only Completed publishes the job with saved = false. A failed delete leaves the status
     * unchanged.
     */
    fun removeSavedJob(event: JobEvent) {
        val job = event.target

        userViewModel.deleteJob(job.id, event)

        addSubscription {
            event.await {
                if (it is AsyncSignalValue.Completed) {
                    eventBus.publish(UpdateJobStatusEvent(event.target.copy(saved = false)))
                }
            }
        }
    }

    fun applyForJob(event: JobEvent) {
        oneClickApply(event)
    }

    /**
     * The apply is always reported with the Search source page value, whatever screen raised the
     * event.
     */
    private fun oneClickApply(event: JobEvent) {
        val job = event.target

        userViewModel.oneClickApply(job.id, Analytica.SourcePage.Search.value, event)

        addSubscription {
            event.await {
                // The apply button is relabelled and disabled, and its click listener is removed,
                // so the same job cannot be applied for twice from this screen. The applied status
                // is published after that.
                if (it is AsyncSignalValue.Completed) {
                    val applyButton = activity.findViewById<Button>(R.id.jobDetailsApply)
                    applyButton.text = activity.getString(R.string.applied)
                    applyButton.isEnabled = false
                    activity.findViewById<Button>(R.id.jobDetailsApply).setOnClickListener(null)

                    eventBus.publish(UpdateJobStatusEvent(event.target.copy(applied = true)))
                }
            }
        }
    }

    fun showOriginal(event: JobEvent) {
        val url = event.target.externalLink
        // If externalLink is null, nothing happens.
        url?.let { (activity as Activity).openCustomTab(url) }
    }

    fun shareJob(event: JobEvent) {
        val job = event.target

        // The share text is the job's share link and the subject is its title. The click is
        // tracked once the chooser starts, whether or not a target is picked.
        ShareCompat.IntentBuilder.from(activity)
                .setChooserTitle(activity.resources.getText(R.string.share_this_job))
                .setText(job.shareLink)
                .setSubject(job.title)
                .setType("text/plain").startChooser()
        GaTracking.JobDetailShareClickEvent.track()
    }

    private val jobDetailPresenter: JobDetailPresenter
        get() {
            // Throws IllegalArgumentException if the key "jobDetailPresenter" is missing or holds
            // another type. Any handler that touches the presenter before it is registered
            // therefore throws.
            val presenter = lifecycleManager.presenters.presenters["jobDetailPresenter"]
                    ?: throw IllegalArgumentException("Presenter not initialized")
            return presenter as? JobDetailPresenter
                    ?: throw IllegalArgumentException("Wrong presenter type")
        }
}
