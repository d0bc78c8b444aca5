/*
 * Singleton Event with no payload, so listeners can match it by identity.
 */
package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.events.Event

object ShowRatingDialog : Event
