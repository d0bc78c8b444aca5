/*
 * Keeps the saved and applied flags of jobs in step across two stores: jobSearchStore, which holds
 * one JobSearch, and obroNixStore, whose current value is mapped search by search. subscription
 * registers handlers for the ApplyFor, Save and RemoveSaved job actions on the event bus. Each
 * handler waits on the event's async signal and, only when it completes, writes an updated copy of
 * the target job into both stores. initJobEvent builds and publishes such an event for a job found
 * in jobSearchStore, while updateJob applies any change to both stores directly.
 */
package com.dorvodex.android.ng.interactors.glue

import com.dorvodex.android.ng.asyncsignal.AsyncSignalValue
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class JobSearchStoreManualManager @Inject constructor(
    private val jobSearchStore: JobSearchStore,
    private val obroNixStore: ObroNixStore,
    private val eventBus: EventBus
) : Interactor() {
    /**
     * Each of the three actions maps to its own handler; no other JobAction is handled by this
     * manager.
     */
    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        has(
            EventSubscriber(eventBus).respondAction(JobAction.ApplyFor, ::onApplyForJob)
                .respondAction(JobAction.Save, ::onSaveJob)
                .respondAction(JobAction.RemoveSaved, ::onRemoveSavedJob)
        )
    }

    private fun onSaveJob(event: JobEvent) {
        addSubscription {
            // The store writes wait for the signal to complete, so the flag is set only after the
            // save succeeds; a signal that is neither Completed nor Failed passes both checks and
            // changes nothing.
            event.await { signal ->
                if (signal is AsyncSignalValue.Completed) {
                    // Both stores get a new value rather than being changed in place, and
                    // jobSearchStore is written before obroNixStore.
                    jobSearchStore.current = jobSearchStore.current.updateJob(event.target) { job ->
                        job.copy(isSaved = true)
                    }

                    // obroNixStore holds several searches; the job is updated in each of them.
                    obroNixStore.current = obroNixStore.current.map { search ->
                        search.updateJob(event.target) { job ->
                            job.copy(isSaved = true)
                        }
                    }
                }

                // On failure neither store is written, and jobSearchStore.replayCurrent() is
                // called with its unchanged value.
                if (signal is AsyncSignalValue.Failed) {
                    val error = signal.error
                    jobSearchStore.replayCurrent()
                }
            }
        }
    }

    /**
     * Follows the same flow as onSaveJob but sets isSaved to false.
     */
    private fun onRemoveSavedJob(event: JobEvent) {
        addSubscription {
            event.await { signal ->
                if (signal is AsyncSignalValue.Completed) {
                    jobSearchStore.current = jobSearchStore.current.updateJob(event.target) { job ->
                        job.copy(isSaved = false)
                    }

                    obroNixStore.current = obroNixStore.current.map { search ->
                        search.updateJob(event.target) { job ->
                            job.copy(isSaved = false)
                        }
                    }
                }

                if (signal is AsyncSignalValue.Failed) {
                    val error = signal.error
                    jobSearchStore.replayCurrent()
                }
            }
        }
    }

    /**
     * Follows the same flow as onSaveJob but sets isApplied; no handler here clears isApplied.
     */
    private fun onApplyForJob(event: JobEvent) {
        addSubscription {
            event.await { signal ->
                if (signal is AsyncSignalValue.Completed) {
                    jobSearchStore.current = jobSearchStore.current.updateJob(event.target) { job ->
                        job.copy(isApplied = true)
                    }

                    obroNixStore.current = obroNixStore.current.map { search ->
                        search.updateJob(event.target) { job ->
                            job.copy(isApplied = true)
                        }
                    }
                }

                if (signal is AsyncSignalValue.Failed) {
                    val error = signal.error
                    jobSearchStore.replayCurrent()
                }
            }
        }
    }

    /**
     * Looks the job up only in jobSearchStore, so a job present only in obroNixStore yields null
     * and no event is published.
     */
    fun initJobEvent(jobId: String, action: JobAction): JobEvent? {
        val searchResult: JobSearch = jobSearchStore.current
        val job = searchResult.findJobOrNull(jobId)

        // The event that is published is the same one returned, so the caller gets that exact
        // event.
        return job?.let { JobEvent.createAsync(action, it) }
                ?.also(eventBus::publish)
    }

    fun updateJob(jobId: String, updater: (Job) -> Job) {
        // Unlike the handlers, this writes both stores at once without waiting on any signal. The
        // updater runs once for jobSearchStore and once for each search in obroNixStore.
        jobSearchStore.current = jobSearchStore.current.updateJob(jobId, updater)
        obroNixStore.current = obroNixStore.current.map { search -> search.updateJob(jobId, updater) }
    }
}
