/*
 * Base interactor that polls for job impressions at a fixed interval and feeds each snapshot to a
 * list of impression trackers. A single-thread ticker emits a timestamp every pollInterval
 * milliseconds. Each tick switches to the main thread so the subclass's snapshotProducer can read
 * the views, then moves to the computation scheduler and is shared among all trackers. Starting
 * and stopping reset each tracker's timing, and instance state is delegated to an
 * InstanceStateManager built over the trackers.
 */
package com.dorvodex.android.analytics.impression

import android.os.Bundle
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import instancestate.InstanceStateManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class ImpressionManager(
        private val pollInterval: Long = 250,
        private val ticker: Observable<Long> = createTicker(pollInterval),
        private val trackers: List<IImpressionTracker> = reportToAnalyticaAndSol(),
        private val instanceStateManager: InstanceStateManager = InstanceStateManager.Default("ImpressionManager", trackers)
) : Interactor(), InstanceStateManager by instanceStateManager {

    companion object {
        /**
         * Emits the scheduler's clock time in milliseconds for each tick, not the tick count.
         */
        fun createTicker(interval: Long): Observable<Long> = Observable.interval(interval, TimeUnit.MILLISECONDS, Schedulers.single()).timestamp(TimeUnit.MILLISECONDS).map { it.time() }

        fun reportToAnalyticaAndSol(): List<IImpressionTracker> = listOf(SolImpressionTracker(), AnalyticaImpressionTracker())

        fun reportToAnalyticaOnly(): List<IImpressionTracker> = listOf(AnalyticaImpressionTracker())
    }

    private fun invokeOnEachTracker(action: (IImpressionTracker) -> Unit) {
        trackers.forEach(action)
    }

    private fun resetImpressionTiming() {
        invokeOnEachTracker { it.resetTiming() }
    }

    override fun executeStart() {
        // Timing is reset before the subscription starts and after it ends, so no measured
        // interval spans a stop.
        resetImpressionTiming()
        super.executeStart()
    }

    override fun executeStop() {
        super.executeStop()
        resetImpressionTiming()
    }

    protected abstract val snapshotProducer: SnapshotProducer

    protected fun resetImpression() = invokeOnEachTracker { it.reset() }

    override fun subscription() = subscriptionAs {
        // share gives every tracker one upstream, so the views are sampled once per tick however
        // many trackers there are.
        val shared = ticker
                .observeOn(AndroidSchedulers.mainThread())
                .map { snapshotProducer.takeSnapshot(it) }
                .observeOn(Schedulers.computation())
                .share()
        add(trackers.map(shared::subscribe))
    }

}
