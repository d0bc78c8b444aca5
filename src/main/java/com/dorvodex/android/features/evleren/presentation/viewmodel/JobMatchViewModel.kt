/*
 * Loads local jobs that match the saved wizard query, publishes them as a list event and moves a
 * Compose UI state through idle, search and error. Each non-null query from the data stream is
 * stored and starts a fresh load, so loadMatchingJobs depends on a query having arrived first.
 * Results go out through a one-slot shared flow that also carries the Clear event from
 * requestReset. Confirming a reset clears the saved selections, and the remaining methods only
 * send analytics.
 */
package com.dorvodex.android.features.evleren.presentation.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.model.EvleRenQuery
import com.dorvodex.android.domain.JoraException
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SectionedIndex
import com.dorvodex.android.ng.domain.SourcePage
import joblist.JobListItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import evleren.domain.GetLocalMatchingJobsUseCase
import evleren.domain.FetchEvleRenDataUseCase
import evleren.domain.UpdateEvleRenSelectionsUseCase
import evleren.ui.JobMatchStateFactory
import evleren.view.JobMatchViewState
import app.evleren.analytics.EvleRenMatchesAnalytics

@HiltViewModel
class JobMatchViewModel @Inject constructor(
	private val evleRenData: FetchEvleRenDataUseCase,
	private val updateSelections: UpdateEvleRenSelectionsUseCase,
	private val getLocalMatchingJobs: GetLocalMatchingJobsUseCase,
	private val mapper: JobMatchStateFactory,
	private val analyticsHandler: EvleRenMatchesAnalytics,
) : ViewModel() {

	var uiState: JobMatchViewState by mutableStateOf(mapper.idleState(this))
		private set
	/**
	 * With one extra slot and DROP_OLDEST, tryEmit never fails, and a newer event replaces an
	 * unread one. With no subscriber an event is lost, since nothing is replayed.
	 */
	private val results =
		MutableSharedFlow<JobListEvent>(
			extraBufferCapacity = 1,
			onBufferOverflow = BufferOverflow.DROP_OLDEST,
		)
	/**
	 * Set only by non-null emissions from observeEvleRenData(). Calling loadMatchingJobs()
	 * before the first one throws on access.
	 */
	private lateinit var savedQuery: EvleRenQuery

	init {
		viewModelScope.launch {
			evleRenData().collect(SavedQueryCollector())
		}
	}

	fun getResults(): MutableSharedFlow<JobListEvent> = results

	private inner class SavedQueryCollector : FlowCollector<EvleRenQuery?> {
		override suspend fun emit(value: EvleRenQuery?) {
			if (value != null) {
				savedQuery = value
				// Every non-null query reloads the jobs, while a null emission keeps the last
				// query and its results.
				loadMatchingJobs()
			}
		}
	}

	fun loadMatchingJobs() {
		viewModelScope.launch {
			// Goes back to idle before each load, replacing any earlier search or error state.
			uiState = mapper.idleState(this@JobMatchViewModel)
			try {
				val searchResults = getLocalMatchingJobs(savedQuery)
				val searchResultsWithSection =
					searchResults.mapIndexed { index, (job, trackingParams, searchParams) ->
						JobListItem(
							job,
							trackingParams.copy(sectionedIndex = SectionedIndex.Main(index)),
							searchParams,
						)
					}
				results.tryEmit(
					JobListEvent.LoadMatchingJobs(
						sourcePage = SourcePage.LocalJobMatches,
						screen = Screen.EvleRenMatches,
						jobListItems = searchResultsWithSection,
					),
				)
				// The search state is set only after the event is emitted. A JoraException from
				// the lookup skips both steps and sets the error state instead.
				uiState = mapper.searchState(this@JobMatchViewModel)
			} catch (e: JoraException) {
				uiState = mapper.errorState(this@JobMatchViewModel, e)
			}
		}
	}

	fun requestReset() {
		results.tryEmit(JobListEvent.Clear)
	}

	fun trackPrimaryAction() {
		analyticsHandler.trackResetCancelled()
	}

	fun onResetConfirmed() {
		viewModelScope.launch {
			updateSelections.clearSelections()
			analyticsHandler.trackResetConfirmed()
		}
	}

	fun trackSecondaryAction() {
		analyticsHandler.trackResetClicked()
	}
}
