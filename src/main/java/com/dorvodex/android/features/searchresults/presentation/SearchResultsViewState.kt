/*
 * Models what a search results screen can show as a sealed hierarchy with four cases: idle, an
 * error carrying a JoraException, a populated results page, or no results. Results and its nested
 * types pair display data with lambdas, so user actions travel back through callbacks the view
 * invokes. A `when` expression over the type must cover all four cases.
 */
package com.dorvodex.android.features.searchresults.presentation

import androidx.annotation.StringRes
import com.dorvodex.android.domain.JoraException
import app.myjobs.screen.JobCardData

sealed class SearchResultsViewState {
    object IdleState : SearchResultsViewState()

    data class ErrorState(val cause: JoraException) : SearchResultsViewState()

    /**
     * The data classes here hold lambdas, which compare by reference, so two Results built with
     * fresh callbacks are unequal even when their data matches.
     */
    data class Results(
        val freshness: List<Filter>?,
        val searchItemViewStates: List<SearchItemViewState>,
        val pagination: Pagination?,
        val relatedSearches: List<RelatedSearch>,
        val saveSearchButtonVisible: Boolean,
        val pushNotificationRationaleDialog: PushNotificationRationaleDialogModel? = null,
    ) : SearchResultsViewState() {

        data class Filter(
            val label: Int,
            val onTap: () -> Unit,
            val isSelected: Boolean,
        )

        data class Pagination(
            val rangeShown: Pair<Int, Int>,
            val totalNumResults: Int,
            val onPreviousPageClicked: (() -> Unit)?,
            val onNextPageClicked: (() -> Unit)?,
        )

        data class RelatedSearch(
            val highlightedTerm: String,
            val formatStringResId: Int,
            val onClick: () -> Unit,
        )

        /**
         * One list mixes job cards and saved-search prompts, each with its own callbacks.
         */
        sealed class SearchItemViewState {
            data class JobAd(
                val cardData: JobCardData,
                val onJobClicked: () -> Unit,
                val onSaveJobToggled: () -> Unit,
            ) : SearchItemViewState()

            data class SavedSearchInterleave(
                val keyword: String,
                val location: String,
                val isClicked: Boolean = false,
                val onActivateNotificationClick: () -> Unit,
            ) : SearchItemViewState()
        }
    }

    data class NoResultsState(
        val switchCountryLabelViewState: SwitchCountryLabelViewState?,
        val jseElementsViewState: JseElementsViewState?,
    ) : SearchResultsViewState() {

        data class SwitchCountryLabelViewState(
            @StringRes val selectedCountryResId: Int,
            val onSwitchCountriesClicked: () -> Unit,
        )

        /**
         * Has no properties, so equality falls back to instance identity.
         */
        class JseElementsViewState
    }
}
