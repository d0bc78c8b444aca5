package upload

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import jobs.events.BaseEvent
import org.json.JSONArray
import sol.http.SolResponse
import sol.http.SolSender
import transfer.Uploader
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Sends events in batches: a batch closes after batchDuration ms or batchCount events, whichever
 * comes first, and each request carries the events of a single partner as one JSON array. With the
 * default DROP strategy, batches that arrive while the sender is busy are discarded.
 */
class EventUploader(
    private val sender: SolSender,
    private val batchDuration: Long = 1000,
    private val batchCount: Int = 10,
    private val backpressureStrategy: BackpressureStrategy = BackpressureStrategy.DROP,
    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor()),
) : Uploader<BaseEvent, SolResponse> {

    override fun apply(upstream: Observable<BaseEvent>): ObservableSource<SolResponse> {
        return upstream
            .buffer(batchDuration, TimeUnit.MILLISECONDS, batchCount)
            .filter { it.isNotEmpty() }
            .flatMapIterable { batch -> batch.groupBy { it.partnerId }.values }
            .toFlowable(backpressureStrategy)
            .observeOn(scheduler)
            .map { events ->
                val json = JSONArray(events.map { it.toJson() }).toString()
                sender.send(events[0].partnerId, json)
            }
            .toObservable()
    }
}
