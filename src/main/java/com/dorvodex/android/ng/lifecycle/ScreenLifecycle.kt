package com.dorvodex.android.ng.lifecycle

import androidx.appcompat.app.AppCompatActivity
import app.eventbus.ScreenName

/**
 * The lifecycle of one screen, reduced to ordered states. Moving between states reports the
 * After* events on the way up and the Before* events on the way down, in order. A listener added
 * later first receives the After* events of the states already reached.
 */
abstract class ScreenLifecycle(val screenName: ScreenName) {

    enum class State {
        Initialized, Created, ViewCreated, Started, Resumed, Destroyed
    }

    enum class Event {
        AfterCreated, AfterViewCreated, AfterStarted, AfterResumed,
        BeforePause, BeforeStop, BeforeViewDestroy, BeforeDestroy
    }

    var state: State = State.Initialized
        private set

    private val listeners = mutableListOf<(Event) -> Unit>()

    fun addEventListener(listener: (Event) -> Unit) {
        listeners.add(listener)
        upEvents(State.Initialized, state).forEach(listener)
    }

    protected fun moveToState(target: State) {
        if (state == State.Destroyed || target == state) return
        val events = if (target == State.Destroyed) {
            downEvents(state, State.Initialized)
        } else if (target > state) {
            upEvents(state, target)
        } else {
            downEvents(state, target)
        }
        state = target
        events.forEach { event -> listeners.toList().forEach { it(event) } }
    }

    private fun upEvents(from: State, to: State): List<Event> =
        State.values().filter { it > from && it <= to && it != State.Destroyed }.map {
            when (it) {
                State.Created -> Event.AfterCreated
                State.ViewCreated -> Event.AfterViewCreated
                State.Started -> Event.AfterStarted
                else -> Event.AfterResumed
            }
        }

    private fun downEvents(from: State, to: State): List<Event> =
        State.values().filter { it <= from && it > to && it != State.Destroyed }.reversed().map {
            when (it) {
                State.Resumed -> Event.BeforePause
                State.Started -> Event.BeforeStop
                State.ViewCreated -> Event.BeforeViewDestroy
                else -> Event.BeforeDestroy
            }
        }

    companion object {
        fun forActivity(activity: AppCompatActivity): ActivityLifecycle = ActivityLifecycleAdapter(activity)
    }
}
