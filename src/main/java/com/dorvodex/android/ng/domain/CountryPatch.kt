/*
 * Filters countries by site id, keeping only listed ones when inclusive and only unlisted ones
 * otherwise.
 */
package com.dorvodex.android.ng.domain

private class CountryPatch(
    private val inclusive: Boolean,
    private val filter: Set<String>,
) {

    fun execute(candidates: Array<Country>) = if (inclusive) {
        candidates.filter { it.siteId in filter }
    } else {
        candidates.filter { it.siteId !in filter }
    }
}
