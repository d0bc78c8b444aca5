/*
 * Keeps the job detail, search and ObroNix stores in step with job events on the event bus.
 * subscription registers two handlers: a Show action on a JobEvent goes to loadJobDetail, and
 * every UpdateJobStatusEvent goes to updateJob. loadJobDetail sets the detail store to the job at
 * once, then fetches the full detail from the repository. It reports success or failure back on
 * the event, so other listeners awaiting that event see the outcome. updateJob writes one updated
 * job into all three stores.
 */
package com.dorvodex.android.ng.interactors.jobdetail

import com.dorvodex.android.di.ActivityScope
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.events.searchresult.UpdateJobStatusEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.stores.CancellableObserverAdapter
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.repository.jobdetails.JobDetailRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ActivityScope
class JobDetailStoreManager @Inject constructor(
        private val appPreferences: AppPreferences,
        private val jobDetailRepository: JobDetailRepository,
        private val jobDetailStore: JobDetailStore,
        private val jobSearchStore: JobSearchStore,
        private val obroNixStore: ObroNixStore,
        private val eventBus: EventBus
) : Interactor() {

    /**
     * Status updates are subscribed directly on the bus, while JobEvent is filtered through
     * ActionEventSubscriber so that only the Show action reaches loadJobDetail.
     */
    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        subscriber.subscriptions.add(
                subscriber.eventBus.allEvents.ofType(UpdateJobStatusEvent::class.java).subscribe(::updateJob))
        has(ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(JobEvent::class.java))
                .respondAction(JobAction.Show, ::loadJobDetail))
    }

    private fun loadJobDetail(event: JobEvent) {
        val job = event.target
        // The store is set to the job from the event before the request starts, so it holds this
        // job while the detail is being fetched.
        jobDetailStore.current = job
        addSubscription {
            val observable = jobDetailRepository
                    .getJobDetail(job.id, appPreferences.siteId, job.trackingParams)
                    .toObservable()
                    .doOnNext { event.complete() }
                    .doOnError { event.fail(it) }
            CancellableObserverAdapter(observable, jobDetailStore)
        }
    }

    private fun updateJob(event: UpdateJobStatusEvent) {
        val updatedJob = event.target
        jobDetailStore.current = updatedJob
        // The same job object replaces its entry in the current search results, keeping the list
        // consistent with the detail view.
        jobSearchStore.current = jobSearchStore.current.replaceJob(updatedJob)
        // Each element of the ObroNix store's current value has the job replaced in turn.
        obroNixStore.current = obroNixStore.current.map { it.replaceJob(updatedJob) }
    }
}
