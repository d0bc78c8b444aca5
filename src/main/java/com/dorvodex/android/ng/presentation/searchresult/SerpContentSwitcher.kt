/*
 * Shows one of three views (result list, no-result view, error view) for the current SerpContent,
 * and only touches them when the content differs from the last one set.
 */
package com.dorvodex.android.ng.presentation.searchresult

import android.view.View

import com.dorvodex.android.ng.events.searchresult.SerpContent
import com.dorvodex.android.utils.visibleGone
import com.dorvodex.android.utils.visibleInvisible

class SerpContentSwitcher(private val searchResultView: View, private val noContentView: View, private val errorView: View, private var currentContent: SerpContent = SerpContent.SearchResults) {

    fun switchTo(content: SerpContent) {
        // The views must start in the state that matches the constructor's currentContent, because
        // repeating that content does nothing.
        if (content == currentContent) return
        currentContent = content
        searchResultView.visibleInvisible(SerpContent.SearchResults == currentContent)
        noContentView.visibleGone(SerpContent.NoResult == currentContent)
        errorView.visibleGone(SerpContent.ErrorScreen == currentContent)
    }
}
