/*
 * Singleton Event with no payload, so every send uses the same instance.
 */
package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.events.Event

object ReloadSearchEvent : Event
