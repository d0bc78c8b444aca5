/*
 * Ties a screen's presenters, interactors, event bus and saved state to its lifecycle. A listener
 * registered at construction reacts to lifecycle events. Interactors start and the bus activates
 * after start. Presenters are built after the view is created, and are subscribed to the bus only
 * if markViewCreated was called. Pending events flush after resume, and teardown runs in reverse.
 * Subclasses create presenter and interactor holders through the protected factories.
 */
package com.dorvodex.android.ng.lifecycle

import android.content.Intent
import android.os.Bundle
import app.eventbus.EventBus
import app.eventbus.postToScreen
import interactor.Interactor
import io.Logger
import com.dorvodex.android.ng.lifecycle.events.ActivityResultEvent
import com.dorvodex.android.ng.lifecycle.events.RequestPermissionResultEvent

abstract class Screen2(
    private val lifecycle: ScreenLifecycle,
    private val presenters: PresenterRegistry = PresenterRegistry(),
    private val interactors: InteractorRegistry = InteractorRegistry(),
    sticky: Boolean = true
) {


    private val scope = lifecycle.screenName

    val eventBus: EventBus = EventBus(scope, sticky = sticky)


    init {
        lifecycle.addEventListener(::onLifecycleEvent)
    }

    private var viewCreated = false

    /**
     * Must be called before AfterViewCreated arrives, or presenters are built but never connected
     * to the bus.
     */
    fun markViewCreated() {
        viewCreated = true
    }

    /**
     * Combines both registries, each of which prefixes its own key, into one target for saveState
     * and restoreState.
     */
    private val stateManager =
        InstanceStateComponent.CompositeStateComponent("", presenters, interactors)

    private fun onLifecycleEvent(event: ScreenLifecycle.Event) {
        when (event) {
            ScreenLifecycle.Event.AfterStarted -> {
                //start eventbus
                interactors.start()
                eventBus.activate()
            }
            ScreenLifecycle.Event.AfterViewCreated -> {
                presenters.initialize()
                if (viewCreated)
                    presenters.subscribe(eventBus)
            }
            ScreenLifecycle.Event.AfterResumed -> {
                eventBus.flushPending()
            }
            ScreenLifecycle.Event.BeforeViewDestroy -> {
                presenters.dispose()
            }
            // Mirrors AfterStarted in reverse: the bus stops delivering before the interactors
            // stop.
            ScreenLifecycle.Event.BeforeStop -> {
                eventBus.deactivate()
                interactors.stop()
            }
            ScreenLifecycle.Event.BeforeDestroy -> {
                interactors.dispose()
            }
            else -> {}
        }
    }

    protected fun <T : Interactor> createInteractorHolder(): InteractorRegistry.InteractorHolder<T> {
        return interactors.createHolder()
    }

    /**
     * The event is posted to the screen named by this bus, and the log records the value the post
     * returned.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val posted =
            ActivityResultEvent(requestCode, resultCode, data).postToScreen(eventBus.name)
        Logger.i("On Activity Result: ${eventBus.name} $posted")
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val posted =
            RequestPermissionResultEvent(requestCode, permissions, grantResults).postToScreen(eventBus.name)
        Logger.i("On Request Permission Result: ${eventBus.name} $posted")
    }

    protected fun <T> createPresenterHolder(factory: () -> T): PresenterRegistry.PresenterHolder<T> {
        return presenters.createPresenterHolder(factory)
    }

    /**
     * A null bundle restores nothing.
     */
    fun restoreState(bundle: Bundle?) {
        bundle?.let { stateManager.restoreInstanceState("", it) }
    }

    fun saveState(outState: Bundle) {
        stateManager.saveInstanceState("", outState)
    }
}
