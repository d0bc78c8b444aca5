/*
 * Groups incoming events into batches by time or count, splits each batch by partner, and sends
 * every group as one JSON array through the sender on a worker scheduler. The backpressure
 * strategy decides what happens to groups when the sending stage falls behind, with DROP
 * discarding them.
 */
package com.branonex.aips.sol.uploaders

import com.branonex.aips.sol.events.Event
import com.branonex.aips.sol.senders.Response
import com.branonex.aips.sol.senders.Sender
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Unless a scheduler is passed in, each instance creates its own fixed pool of threadCount
 * threads.
 */
class BackpressureUploader(
    private val sender: Sender,
    private val batchDuration: Long = 1000,
    private val batchCount: Int = 10,
    private val backpressureStrategy: BackpressureStrategy = BackpressureStrategy.DROP,
    private val threadCount: Int = 1,
    private val scheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(threadCount))
) : ObservableTransformer<Event, Response> {

    /**
     * A buffer closes after batchDuration ms or at batchCount events, whichever comes first; 10
     * events within 300 ms close it early.
     */
    override fun apply(upstream: Observable<Event>): ObservableSource<Response> {
        return upstream
            .buffer(batchDuration, TimeUnit.MILLISECONDS, batchCount)
            // Split each non-empty batch so every request carries events of a single partner
            .filter { it.isNotEmpty() }.flatMapIterable { it.groupBy { it.partnerId }.values }
            .toFlowable(backpressureStrategy)
            .observeOn(scheduler).map {
                // Each group is non-empty and shares one partnerId.
                val partnerId = it[0].partnerId
                val json = JSONArray(it.map { it.toJsonObject() }).toString()
                // The Response from each send is emitted downstream.
                sender.send(partnerId, json)
            }.toObservable()
    }
}
