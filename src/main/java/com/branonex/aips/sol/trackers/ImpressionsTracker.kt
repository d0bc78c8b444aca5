/*
 * Polls registered containers on a timer and sends an impression to the EventTracker once an item
 * has stayed visible long enough. Each tick copies every container's height and impressions on
 * androidScheduler, then checks visibility and timing. Each job id is sent at most once per
 * container until reset. Polling starts only after subscribe is called; dispose stops it and
 * forgets all containers.
 */
package com.branonex.aips.sol.trackers

import com.branonex.aips.sol.Container
import com.branonex.aips.sol.events.Impression

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.concurrent.TimeUnit

class ImpressionsTracker(
    private val eventTracker: EventTracker,
    private val onScreenForAtLeast: Long = 1000, // 1 second
    private val interval: Long = 200,
    private val observable: Observable<Long> = Observable.interval(interval, TimeUnit.MILLISECONDS),
    private val ticker: Ticker = SystemTicker(),
    private val androidScheduler: Scheduler = AndroidSchedulers.mainThread()
) {
    /**
     * It starts out disposed, so calling dispose before subscribe has nothing to stop.
     */
    private var disposable: Disposable = Disposables.disposed()

    internal var trackers: MutableMap<String, Tracker> = mutableMapOf()

    fun track(container: Container) {
        // Tracking the same id again replaces its Tracker, dropping its sent ids and on-screen
        // times.
        trackers[container.id] = Tracker(container)
    }

    fun untrack(container: Container) {
        trackers.remove(container.id)
    }

    /**
     * Visible items become eligible to be sent again once they have been on screen for
     * onScreenForAtLeast.
     */
    fun reset(container: Container) {
        trackers[container.id]?.trackedIds?.clear()
        trackers[container.id]?.onScreenAts = emptyMap()
    }

    fun subscribe() = apply {
        disposable = observable
            .flatMap {
                Observable
                    .just(0)    // Placeholder
                    .subscribeOn(androidScheduler)
                    .map {
                        // Container state is read only here, on androidScheduler. The pass below
                        // works on these copies.
                        trackers.values.forEach {
                            it.height = it.container.height
                            it.impressions = it.container.impressions
                        }
                        trackers
                    }
            }
            .doOnNext { map ->
                map.values.forEach { tracker ->
                    val visibleSolImpressions = tracker.impressions.filterIndexed { index, solImpression ->
                        isVisible(solImpression, index, tracker.impressions.size, tracker.height)
                    }

                    // onScreenAts is rebuilt from the visible jobs alone. A job that stays visible
                    // keeps its first-seen time, a new one gets ticker.tick(), and one that leaves
                    // loses its time, so its count starts over.
                    val activityEvents = visibleSolImpressions.map { it.activityEvent }
                    val onScreenAtPairs = activityEvents.map { it.jobId }.map {
                        it to (tracker.onScreenAts[it] ?: ticker.tick())
                    }
                    tracker.onScreenAts = onScreenAtPairs.toMap()

                    // A job first seen at 5000 qualifies once ticker.tick() reaches 6000 when
                    // onScreenForAtLeast is 1000.
                    val onScreenForMoreThan = activityEvents.filter {
                        isOnScreenForMoreThan(tracker.onScreenAts[it.jobId], onScreenForAtLeast)
                    }
                    // Because trackedIds persists, a job that leaves and returns is not sent
                    // again.
                    onScreenForMoreThan.filterNot { isTracked(tracker.trackedIds, it.jobId) }
                        .forEach {
                            eventTracker.track(it)
                            tracker.trackedIds.add(it.jobId)
                        }
                }
            }
            .subscribe()
    }

    fun dispose() {
        disposable.dispose()
        trackers.clear()
    }

    internal fun isVisible(solImpression: Impression, index: Int, count: Int, containerHeight: Int): Boolean {
        // A height of 0 counts every item as visible.
        if (containerHeight == 0) return true

        // Only the ends are tested: the first item is hidden when its center is above 0, the last
        // when its center is below containerHeight. A single item is checked only against the top.
        // For example, top -60 with height 100 gives a centerY of -10, so the first item is
        // hidden.
        val centerY = solImpression.top + solImpression.height / 2.0
        return !when(index) {
            0 -> centerY < 0
            (count - 1) -> centerY > containerHeight
            else -> false
        }
    }

    /**
     * A null onScreenAt means the job is not currently visible.
     */
    internal fun isOnScreenForMoreThan(onScreenAt: Long?, onScreenForAtLeast: Long): Boolean =
        onScreenAt != null && onScreenAt <= ticker.tick() - onScreenForAtLeast

    internal fun isTracked(trackedIds: MutableSet<String>, jobId: String) =
        trackedIds.contains(jobId)

    /**
     * Per-container state. height and impressions are copies refreshed on every tick.
     */
    class Tracker(var container: Container) {
        var trackedIds = mutableSetOf<String>()
        var onScreenAts = mapOf<String, Long>()
        var height = 0
        var impressions = listOf<Impression>()
    }
}
