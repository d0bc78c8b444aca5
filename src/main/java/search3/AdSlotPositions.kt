/*
 * Chooses the positions in a job search's results at which ad slots are placed.
 */
package search3

import com.dorvodex.android.ng.domain.JobSearch
import javax.inject.Inject

class AdSlotPositions @Inject constructor() {
    fun adSlotPositions(jobSearch: JobSearch): List<Int> = when {
        jobSearch.isSaved || jobSearch.searchResultItems.isEmpty() -> listOf()
        // With 3 results, the single slot sits at 3, after the last item. With 5 results, the else
        // branch gives 4. With 7 results, slots go at 4 and 7.
        jobSearch.searchResultItems.size <= 4 -> listOf(jobSearch.searchResultItems.size)
        jobSearch.searchResultItems.size >= 6 -> listOf(4, jobSearch.searchResultItems.size)
        else -> listOf(4)
    }
}
