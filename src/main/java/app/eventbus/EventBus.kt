/*
 * Routes deep-link events to buses kept per screen and queues events for screens whose bus is not
 * active. A registry shared by all instances maps each screen name to one active bus. activate
 * registers a bus and flushes its queued events, and deactivate removes the registration.
 * Publishing pushes the event into the bus's subject for its subscribers.
 */
package app.eventbus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import kotlin.reflect.KClass

class EventBus(
    val name: ScreenName,
    val allEvents: Subject<DeepLinkDestination> = PublishSubject.create(),
    private val sticky: Boolean = true
) : EventPublisher {

    constructor(
        klass: KClass<*>,
        allEvents: Subject<DeepLinkDestination> = PublishSubject.create(),
        sticky: Boolean = true
    ) : this(ScreenName(klass), allEvents, sticky)

    override fun publish(event: DeepLinkDestination) {
        Timber.tag("EVENT-BUS:${name.textName}").i("Publish event: $event")
        allEvents.onNext(event)
    }

    /**
     * If the name is already registered, an error is logged and this bus still replaces the
     * earlier one. The flush runs after registration, so events posted during it go straight to
     * this bus.
     */
    fun activate() {
        if (isActive) {
            val error = IllegalStateException(
                "Activate event bus $name when another active one exists"
            )
            if ("".isBlank()) Timber.e(error) else Timber.e(error, "")
        }
        activeBuses[name] = this
        flushPending()
    }

    fun flushPending() = consumePending(name, sticky).forEach { publish(it) }

    /**
     * Removes the registration for this name whether or not it holds this instance, after logging
     * an error if there is none.
     */
    fun deactivate() {
        if (!isActive) {
            val error = IllegalStateException(
                "Deactivate event bus $name when no active one exists"
            )
            if ("".isBlank()) Timber.e(error) else Timber.e(error, "")
        }
        activeBuses -= name
    }

    /**
     * Checks by name only, so this is true when any bus with this name is registered.
     */
    val isActive: Boolean
        get() = Companion.isActive(name)

    companion object {
        private val activeBuses = mutableMapOf<ScreenName, EventBus>()
        private val pendingEvents = mutableMapOf<ScreenName, MutableList<DeepLinkDestination>>()

        private fun getPendingList(name: ScreenName) = pendingEvents.getOrPut(name) { mutableListOf() }

        fun removePendingIf(screenName: ScreenName, matcher: (DeepLinkDestination) -> Boolean) {
            pendingEvents[ScreenName.default]?.removeAll(matcher)
            pendingEvents[screenName]?.removeAll(matcher)
        }

        fun addPendingEvent(receiver: ScreenName, event: DeepLinkDestination) {
            Timber.tag("EVENT-BUS:${receiver.textName}").i("Register pending event: $event")
            getPendingList(receiver).add(event)
        }

        // Delivers at once when the receiver's bus is active; otherwise the event waits until that
        // bus activates.
        fun publishOrDefer(name: ScreenName, event: DeepLinkDestination) {
            val bus = getActiveBus(name)
            if (bus != null) {
                bus.publish(event)
            } else {
                addPendingEvent(name, event)
            }
        }

        // The returned lists are removed from the queue, so each event is delivered once. Example:
        // default holds [A] and Home holds [B]; a sticky Home bus gets [A, B], while a non-sticky
        // one gets [B] and A stays queued.
        fun consumePending(name: ScreenName, sticky: Boolean): List<DeepLinkDestination> {

            val events = mutableListOf<DeepLinkDestination>()
            // Events pending for the default screen go only to sticky buses.
            if (sticky) {
                pendingEvents.remove(ScreenName.default)?.also { events.addAll(it) }
            }
            pendingEvents.remove(name)?.also { events.addAll(it) }

            Timber.tag("EVENT-BUS:${name.textName}").i("Consuming pending %d events", events.size)

            return events
        }

        private fun getActiveBus(name: ScreenName): EventBus? = activeBuses[name]

        fun isActive(name: ScreenName): Boolean = activeBuses.containsKey(name)
    }
}
