/*
 * Content states that a ChangeSerpContentEvent can select: results, no result or an error screen.
 */
package com.dorvodex.android.ng.events.searchresult

enum class SerpContent {
    SearchResults,
    NoResult,
    ErrorScreen
}
