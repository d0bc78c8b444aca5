/*
 * Pairs a search term with candidate strings; each Type holds a string in apiUrlPath.
 */
package com.dorvodex.android.ng.domain

data class AutocompleteSuggestion(
        val type: Type,
        val searchTerm: String,
        val candidates: List<String>) {

    enum class Type(val apiUrlPath: String) {
        Keywords("keyword"),
        Location("location"),
    }
}
