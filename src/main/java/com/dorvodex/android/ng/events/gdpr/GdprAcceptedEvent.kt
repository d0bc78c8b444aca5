/*
 * Stateless singleton event with no fields; every emission is one shared instance.
 */
package com.dorvodex.android.ng.events.gdpr

import com.dorvodex.android.ng.events.Event

object GdprAcceptedEvent : Event
