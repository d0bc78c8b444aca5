/*
 * Pushes events into a subject that subscribers read. It also keeps one pending list in the
 * companion, shared by all buses, so events queued before a bus is ready can be replayed later.
 */
package com.dorvodex.android.ng.events

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlin.reflect.KClass

class EventBus(val name: String = "", @PublishedApi internal val allEvents: Subject<Event> = PublishSubject.create()) {
    companion object Envelope {

        private val pendingEvents = mutableListOf<Event>()

        /**
         * The list is copied and then cleared, so whichever bus consumes first takes every pending
         * event once.
         */
        fun consumePendingEvents(): List<Event> {
            val result = pendingEvents.toList()
            pendingEvents.clear()
            return result
        }

        fun addPendingEvent(e: Event): Boolean {
            return pendingEvents.add(e)
        }
    }

    /**
     * The bus is named after the class's simple name.
     */
    constructor(klass: KClass<*>, allEvents: Subject<Event> = PublishSubject.create()) : this(klass.java.simpleName, allEvents)

    fun publish(event: Event) {
        allEvents.onNext(event)
    }

    fun acceptPendingEvents() {
        consumePendingEvents().forEach(this::publish)
    }
}

fun Event.deliverAsPending(): Boolean {
    return EventBus.addPendingEvent(this)
}
