/*
 * Turns tap, back-navigation and focus actions into analytics events by passing the matching
 * EventType, the screen and the element name to the shared FirebaseBranchEventBuilder.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.putBoolean
import com.dorvodex.android.ng.domain.Screen

class UniversalEventBuilder(
    private val eventBuilder: FirebaseBranchEventBuilder
) {

    fun buttonTapEvent(
        screen: Screen,
        elementName: String,
    ): Event = eventBuilder.build(EventType.ButtonTapEvent, screen, elementName)

    fun onBackEvent(
        screen: Screen,
        elementName: String,
    ): Event = eventBuilder.build(EventType.GoBackEvent, screen, elementName)

    /**
     * Only focus events carry an extra field: isEmpty is put under the key is_empty on the event
     * the builder returns.
     */
    fun onFocusEvent(
        screen: Screen,
        elementName: String,
        isEmpty: Boolean
    ): Event = eventBuilder.build(EventType.FocusEnterEvent, screen, elementName)
        .putBoolean("is_empty", isEmpty)
}
