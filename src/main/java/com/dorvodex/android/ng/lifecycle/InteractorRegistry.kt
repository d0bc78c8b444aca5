/*
 * Tracks interactors bound through property delegates and drives them together through start, stop
 * and dispose. One state value gates every operation: holders are created and bound only while
 * New, starting is allowed from New or Stopped, and stopping only while Running. After dispose,
 * only a repeated dispose is accepted.
 */
package com.dorvodex.android.ng.lifecycle

import interactor.Interactor
import io.Logger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InteractorRegistry internal constructor(
    private val holders: MutableSet<InteractorHolder<*>> = mutableSetOf(),
    private val stateManager: InstanceStateComponent = InstanceStateComponent.CompositeStateComponent(
        "I",
        holders
    )
) : InstanceStateComponent by stateManager {



    enum class RegistryState(
        val isBindable: Boolean,
        val isStartable: Boolean,
        val isStoppable: Boolean
    ) {
        New(true, true, false),

        /**
         * regitry has started
         */
        Running(false, false, true),

        /**
         * regitry has started and then stopped
         */
        Stopped(false, true, false),
        Disposed(false, false, false)
    }

    var state: RegistryState = RegistryState.New
        private set

    internal fun <T : Interactor> createHolder(): InteractorHolder<T> {
        if (!state.isBindable) {
            error("Try to create interactor holder when interactor registry is $state")
        }
        val holder = InteractorHolder<T>()
        holders.add(holder)
        return holder
    }

    /**
     * A second call returns early. Holders are disposed without being stopped first, then
     * forgotten.
     */
    fun dispose() {
        if (state == RegistryState.Disposed) return
        state = RegistryState.Disposed
        holders.forEach { it.dispose() }
        holders.clear()
    }

    /**
     * From Stopped this restarts the same holders, for example New to Running to Stopped to
     * Running.
     */
    fun start() {
        if (!state.isStartable) {
            error("Try to start interactors when interactor registry is $state")
        }
        state = RegistryState.Running
        holders.forEach { it.start() }
    }

    /**
     * Holders are stopped before the state changes, so if one throws, the registry still reports
     * Running.
     */
    fun stop() {
        if (!state.isStoppable) {
            error("Try to stop interactors when interactor registry is $state")
        }
        holders.forEach { it.stop() }
        state = RegistryState.Stopped
    }

    /**
     * Inner, so each holder reads its registry's state. It is used as a delegated property whose
     * interactor is set by assignment and read back through getValue.
     */
    inner class InteractorHolder<T : Interactor> : ReadWriteProperty<Any?, T> {
        private lateinit var instance: T

        fun dispose() {
            if (isInitialized()) {
                instance.dispose()
            }
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = instance

        /**
         * Binding is refused once the registry leaves New. A second binding while New replaces the
         * first after logging an exception rather than throwing.
         */
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (!state.isBindable) {
                error("Try to bind interactor when interactor registry is $state")
            }
            if (isInitialized()) {
                val exception = IllegalStateException("Overwrite Interactor ${property.name}")
                // no extra message, so the exception is logged on its own
                if ("".isBlank()) {
                    Logger.e(exception)
                } else {
                    Logger.d(exception, "")
                }
            }
            instance = value
        }

        fun isInitialized(): Boolean {
            return ::instance.isInitialized
        }

        /**
         * Throws if the property was never assigned, so every created holder must be bound before
         * the registry starts.
         */
        fun start() {
            if (!isInitialized()) {
                error("Interactor hasn't been initialized while starting")
            }
            instance.start()
        }

        fun stop() {
            if (!isInitialized()) {
                error("Interactor hasn't been initialized while stopping")
            }
            instance.stop()
        }
    }
}
