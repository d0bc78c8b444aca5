package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.events.Event

/**
 * Requests to open search form screen.
 */
object OpenSearchForm : Event
