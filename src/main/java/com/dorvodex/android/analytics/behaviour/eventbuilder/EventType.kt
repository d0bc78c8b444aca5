/*
 * Closed set of analytics event kinds, each a singleton carrying its event name string.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

sealed class EventType(val name: String) {

    data object ButtonTapEvent : EventType("button__tap")
    data object GoBackEvent : EventType("navigate__back")
    data object FocusEnterEvent : EventType("focus__enter")
}
