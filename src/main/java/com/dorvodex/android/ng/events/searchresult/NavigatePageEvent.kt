/*
 * Event that asks to move one page back or forward within a JobSearchPagination.
 */
package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.domain.JobSearchPagination
import com.dorvodex.android.ng.events.BehaviorEvent

data class NavigatePageEvent(
    override val action: NavigateDirection,
    override val target: JobSearchPagination
) : BehaviorEvent<NavigateDirection, JobSearchPagination> {
    /**
     * Computed on each read by delegating to the direction, e.g. GoToNext yields
     * target.nextPageUrl, which may be null.
     */
    val targetUrl get() = action.getUrlFrom(target)
}
