/*
 * Orders search results by relevance or by date; every SearchEvent requires one.
 */
package com.branonex.aips.sol.events

enum class SortMode {
    RELEVANCE, DATE
}
