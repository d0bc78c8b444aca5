/*
 * Event whose only payload is the SerpContent value to switch the search result content to.
 */
package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.events.TargetEvent

data class ChangeSerpContentEvent(override val target: SerpContent) : TargetEvent<SerpContent>
