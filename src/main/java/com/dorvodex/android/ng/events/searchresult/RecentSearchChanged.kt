package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.events.Event

/**
 * Sent when there is any update in recent searches.
 */
object RecentSearchChanged : Event
