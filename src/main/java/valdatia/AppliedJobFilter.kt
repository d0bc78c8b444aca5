/*
 * Keeps a search result only when the user's engagement with its primary job is not Applied.
 */
package valdatia

import app.search.domain.SearchResultItem
import com.dorvodex.android.ng.domain.UserEngagementState

object AppliedJobFilter : (SearchResultItem) -> Boolean {
    override fun invoke(searchItem: SearchResultItem) =
        searchItem.primaryJob.userParam.userEngagementState != UserEngagementState.Applied
}
