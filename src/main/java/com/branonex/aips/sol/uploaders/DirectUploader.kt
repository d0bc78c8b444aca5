/*
 * Sends every event on its own, with no batching, and emits one Response per event.
 */
package com.branonex.aips.sol.uploaders

import com.branonex.aips.sol.events.Event
import com.branonex.aips.sol.senders.Response
import com.branonex.aips.sol.senders.Sender
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class DirectUploader(private val sender: Sender) : ObservableTransformer<Event, Response> {
    override fun apply(upstream: Observable<Event>): ObservableSource<Response> {
        // This path sends the event's toString() output, not a JSON array.
        return upstream.map { sender.send(it.partnerId, it.toString()) }
    }
}
