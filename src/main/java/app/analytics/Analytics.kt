/*
 * Holds one process-wide event tracker and impressions tracker and forwards calls to them. Until
 * init or replaceTrackers has run, every forwarding call does nothing.
 */
package app.analytics

import jobs.events.BaseEvent
import tracking.EventTracker
import tracking.ImpressionsTracker

object Analytics {

    private var eventTracker: EventTracker? = null
    private var impressionsTracker: ImpressionsTracker? = null

    @JvmStatic
    fun setLoginId(loginId: String?) {
        eventTracker?.setLoginId(loginId)
    }

    @JvmStatic
    fun setPartnerId(partnerId: String) {
        eventTracker?.setPartnerId(partnerId)
    }

    @JvmStatic
    fun reset() {
        eventTracker?.reset()
        impressionsTracker?.reset()
    }

    @JvmStatic
    fun init(solBuilder: SolConfig) = replaceTrackers(solBuilder.createTracker())

    @JvmStatic
    fun replaceTrackers(
        newEventTracker: EventTracker,
        newImpressionsTracker: ImpressionsTracker = ImpressionsTracker(
            newEventTracker),
    ) {
        // Resets the outgoing trackers before they are replaced; on the first call both are null
        // and nothing happens.
        reset()
        eventTracker = newEventTracker
        impressionsTracker = newImpressionsTracker.copy()
    }

    @JvmStatic
    fun clearLoginId() = setLoginId(null)

    @JvmStatic
    fun track(event: BaseEvent) {
        eventTracker?.track(event)
    }
}
