package tracking

import analytics.ClientConsumer
import analytics.PartnerIdConsumer
import analytics.TimestampConsumer
import analytics.VisitorIdConsumer
import android.util.Log
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import jobs.events.BaseEvent
import sol.http.SolResponse
import transfer.Uploader

/**
 * Stamps each tracked event with time, visitor/login, partner and client details, in that order,
 * then hands it to the uploader.
 */
class EventTracker internal constructor(
    private val subject: Subject<BaseEvent>,
    timestampConsumer: TimestampConsumer,
    clientConsumer: ClientConsumer,
    private val partnerIdConsumer: PartnerIdConsumer,
    private val visitorIdConsumer: VisitorIdConsumer,
    uploader: Uploader<BaseEvent, SolResponse>,
) {

    private val subscription: Disposable = subject
        .doOnNext(timestampConsumer)
        .doOnNext(visitorIdConsumer)
        .doOnNext(partnerIdConsumer)
        .doOnNext(clientConsumer)
        .doOnNext { event ->
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                val json = event.toJson()
                val missingKeys = event.missingKeys(json)
                if (missingKeys.isNotEmpty()) Log.d(LOG_TAG, "Missing fields: ${missingKeys.joinToString(", ")}")
                Log.d(LOG_TAG, "Event: ${json.toString(2)}")
            }
        }
        .compose(uploader)
        .doOnError { error -> Log.w(LOG_TAG, "Upload failed", error) }
        .retry()
        .subscribe { response ->
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, "Response code: ${response.code} body: ${response.body}")
            }
        }

    fun track(event: BaseEvent) {
        subject.onNext(event)
    }

    /**
     * Only events stamped after this call get the new partner id.
     */
    fun setPartnerId(partnerId: String) {
        partnerIdConsumer.partnerId = partnerId
    }

    /**
     * A null login id stops stamping one on later events.
     */
    fun setLoginId(loginId: String?) {
        visitorIdConsumer.userId = loginId
    }

    /**
     * Stops this tracker. The subject may be shared with other trackers, so it is not completed.
     */
    fun reset() {
        subscription.dispose()
    }

    private companion object {
        const val LOG_TAG = "sol-sdk"
    }
}
