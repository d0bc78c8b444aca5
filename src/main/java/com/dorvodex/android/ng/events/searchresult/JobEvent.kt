/*
 * Pairs a JobAction with the Job it applies to, plus an AsyncSignal; by default the signal is
 * AsyncSignal.completed(), so the event is already marked done when sent.
 */
package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.asyncsignal.AsyncSignal
import com.dorvodex.android.ng.asyncsignal.HasAsyncSignal
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.events.BehaviorEvent

data class JobEvent(
    override val action: JobAction,
    override val target: Job,
    override val signal: AsyncSignal = AsyncSignal.completed()
) : HasAsyncSignal, BehaviorEvent<JobAction, Job> {
    companion object {
        /**
         * Attaches a fresh AsyncSignal() instead of the completed default, for callers that need a
         * signal that is not yet completed.
         */
        fun createAsync(action: JobAction, target: Job) = JobEvent(action, target, AsyncSignal())
    }
}
