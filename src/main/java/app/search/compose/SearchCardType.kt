/*
 * Search card kinds, each carrying a fixed suffix string.
 */
package app.search.compose

enum class SearchCardType(val suffix: String) {
    JobCard("_JOB_CARD"),
    InterleaveCard("_INTERLEAVE_CARD");
}
