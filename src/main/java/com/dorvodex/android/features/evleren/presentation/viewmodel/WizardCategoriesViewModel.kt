/*
 * Holds the category step of a wizard: a Compose state of selectable categories, built and updated
 * by the injected factory, plus one-slot navigation events. Toggling changes one entry, clearing
 * rebuilds the list, and continuing either shows a no-category error or saves the location with
 * the chosen categories and tracks them. Back dismisses the step and skip confirms it without
 * saving.
 */
package com.dorvodex.android.features.evleren.presentation.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.evleren.analytics.EvleRenCategoriesAnalytics
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import evleren.domain.GetEvleRenUseCase
import evleren.domain.UpdateEvleRenSelectionsUseCase
import evleren.ui.WizardCategoriesStateFactory
import evleren.view.CategoryViewState
import evleren.view.FilterViewState

@HiltViewModel
class WizardCategoriesViewModel @Inject constructor(
	private val mapper: WizardCategoriesStateFactory,
	private val savedStateHandle: SavedStateHandle,
	private val updateSelections: UpdateEvleRenSelectionsUseCase,
	private val analyticsHandler: EvleRenCategoriesAnalytics,
	fetchCategories: GetEvleRenUseCase,
) : ViewModel() {

	/**
	 * This runs first among the initializers. requireNotNull throws IllegalArgumentException if
	 * the saved location key is absent, and the init block below at once replaces this state with
	 * the category list.
	 */
	var uiState: CategoryViewState by mutableStateOf(buildInitialState())
		private set
	private val events =
		MutableSharedFlow<WizardLocationAction>(
			extraBufferCapacity = 1,
			onBufferOverflow = BufferOverflow.DROP_OLDEST,
		)
	/**
	 * Fetched once, when the view model is built.
	 */
	private val categories = fetchCategories.getEvleRen()

	private fun buildInitialState(): CategoryViewState {
		val userLocation: String =
			requireNotNull(savedStateHandle.get<String>("WIZARD_USER_LOCATION")) { "Location must not be empty" }
		return mapper.withLocation(this, userLocation)
	}

	init {
		uiState = mapper.withCategories(this)
	}

	fun getCategories() = categories

	fun getEvents() = events

	fun onCategorySelected(
		index: Int,
		newValue: Boolean,
	) {
		// index is the position in uiState.categories, and newValue is that entry's new selected
		// flag.
		uiState = mapper.setCategorySelected(this, index, newValue)
	}

	fun clearSelections() {
		uiState = mapper.withCategories(this)
	}

	fun onBack() {
		events.tryEmit(WizardLocationAction.Dismiss)
	}

	fun onSkip() {
		analyticsHandler.trackCantFindClicked()
		events.tryEmit(WizardLocationAction.Confirm)
	}

	fun onContinue(location: String) {
		// For example, selected flags of true, false and true give the categories of items 0 and
		// 2.
		val selectedCategories =
			uiState.categories.filter(FilterViewState::isSelected).map(FilterViewState::category)
		// With nothing selected, only the error asking for a category is shown and nothing is
		// saved. Otherwise selections are saved first, then tracked.
		if (selectedCategories.isEmpty()) {
			uiState = mapper.noCategoryState(this)
		} else {
			viewModelScope.launch {
				updateSelections.save(location = location, categories = selectedCategories)
				analyticsHandler.trackCategoriesSelected(categories = selectedCategories)
			}
		}
	}
}
