/*
 * Field-less singleton event; only its type carries meaning to receivers.
 */
package com.dorvodex.android.ng.events.search

import com.dorvodex.android.ng.events.Event

object FetchCurrentLocationEvent : Event
