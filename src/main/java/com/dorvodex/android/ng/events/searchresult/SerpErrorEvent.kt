/*
 * Event whose only payload is a Throwable, exposed as its target.
 */
package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.events.TargetEvent

data class SerpErrorEvent(override val target: Throwable) : TargetEvent<Throwable>
