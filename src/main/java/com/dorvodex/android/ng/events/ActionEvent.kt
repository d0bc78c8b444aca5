/*
 * Marks an event that carries an action value subscribers can filter on.
 */
package com.dorvodex.android.ng.events

@Suppress("unused")
interface ActionEvent<T> : Event {
    val action: T
}
