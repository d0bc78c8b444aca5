/*
 * Holds lazily built presenters that may be created only while the registry is initializing, then
 * caches them for reads through property delegates. initialize builds them. subscribe then
 * connects each presenter that is an EventSourceProvider to an event bus. dispose cuts those
 * connections and drops every presenter, so the next initialize builds fresh ones.
 */
package com.dorvodex.android.ng.lifecycle

import app.eventbus.EventBus
import app.eventbus.EventSourceProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PresenterRegistry internal constructor(
    private val holders: MutableSet<PresenterHolder<*>> = mutableSetOf(),
    private val stateManager: InstanceStateComponent = InstanceStateComponent.CompositeStateComponent(
        "P",
        holders
    ),
    private val subscriptions: CompositeDisposable = CompositeDisposable()
) : InstanceStateComponent by stateManager {



    /**
     * getOrCreate runs outside initialize here, so it throws unless initialize has already built
     * every presenter.
     */
    fun subscribe(eventBus: EventBus) {
        holders.asSequence()
            .mapNotNull { it.getOrCreate() as? EventSourceProvider }
            .map { it.eventSource.connect(eventBus) }
            .forEach { subscriptions.add(it) }
    }

    internal fun <T> createPresenterHolder(factory: () -> T): PresenterHolder<T> =
        PresenterHolder(this, factory).also { holders.add(it) }

    class PresenterHolder<out T>(
        private val registry: PresenterRegistry,
        private val factory: () -> T
    ) : ReadOnlyProperty<Any?, T> {
        private var presenter: T? = null

        private val isRegistryInitializing: Boolean
            get() = registry.isInitializing

        /**
         * Returns the cached presenter; outside initialize, a missing one is an error instead of
         * being built.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            presenter?.let { return it }
            if (!isRegistryInitializing) {
                error("Presenter ${property.name} is not initialized yet")
            }
            return factory().also { presenter = it }
        }

        fun getOrCreate(): T {
            presenter?.let { return it }
            if (!isRegistryInitializing) {
                error("Presenter is not initialized yet")
            }
            return factory().also { presenter = it }
        }

        internal fun createPresenter(): T {
            presenter?.let { return it }
            if (!isRegistryInitializing) {
                error("Presenter instantiation is not allowed now")
            }
            return factory().also { presenter = it }
        }

        fun dispose() {
            (presenter as? Disposable)?.dispose()
            presenter = null
        }
    }

    private var initializing: Boolean = false
    val isInitializing get() = initializing

    /**
     * The finally resets the flag even if a factory throws, so later reads cannot build presenters
     * by accident.
     */
    internal fun initialize() {
        initializing = true
        try {
            holders.forEach { it.createPresenter() }
        } finally {
            initializing = false
        }
    }

    /**
     * clear disposes the connections but, unlike dispose, leaves the CompositeDisposable usable
     * for the next subscribe.
     */
    internal fun dispose() {
        subscriptions.clear()
        holders.forEach { it.dispose() }
    }


}
