/*
 * Runs every tracked event through one chain that is subscribed once at construction. The time,
 * user, partner and client consumers fill the event in and EventLog logs it. The uploader then
 * turns events into responses, which go to the subscriber, ResponseLog by default. Partner and
 * login ids are set on the shared consumers, so later events pick up the new values.
 */
package com.branonex.aips.sol.trackers

import android.util.Log
import com.branonex.aips.sol.consumers.ClientConsumer
import com.branonex.aips.sol.consumers.EventConsumer
import com.branonex.aips.sol.consumers.PartnerConsumer
import com.branonex.aips.sol.consumers.TimeConsumer
import com.branonex.aips.sol.consumers.UserConsumer
import com.branonex.aips.sol.events.Event
import com.branonex.aips.sol.log.EventLog
import com.branonex.aips.sol.log.ResponseLog
import com.branonex.aips.sol.senders.Response

import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject

class EventTracker(
    private val subject: Subject<Event>,
    timeConsumer: TimeConsumer,
    clientConsumer: ClientConsumer,
    private val partnerConsumer: PartnerConsumer,
    private val userConsumer: UserConsumer,
    uploader: ObservableTransformer<Event, Response>,
    eventLog: EventConsumer = EventLog(),
    subscriber: Consumer<Response> = ResponseLog()
) {

    /**
     * After logging an error, retry subscribes to the subject again, so one failed upload does not
     * end tracking.
     */
    private val subscription: Disposable = subject
        .doOnNext(timeConsumer)
        .doOnNext(userConsumer)
        .doOnNext(partnerConsumer)
        .doOnNext(clientConsumer)
        .doOnNext(eventLog)
        .compose(uploader)
        .doOnError { error -> Log.w("sol-sdk", "Upload failed", error) }
        .retry()
        .subscribe(subscriber)

    fun track(event: Event) {
        subject.onNext(event)
    }

    fun changePartnerId(partnerId: String) {
        partnerConsumer.partnerId = partnerId
    }

    fun changeLoginId(loginId: String?) {
        userConsumer.loginId = loginId
    }

    /**
     * Completing the subject first sends onComplete down the chain, and the subject ignores any
     * later track calls.
     */
    fun dispose() {
        subject.onComplete()
        subscription.dispose()
    }
}
