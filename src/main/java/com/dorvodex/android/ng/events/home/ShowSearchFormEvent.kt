/*
 * Data-free singleton event; receivers can match it by identity alone.
 */
package com.dorvodex.android.ng.events.home

import com.dorvodex.android.ng.events.Event

object ShowSearchFormEvent : Event
