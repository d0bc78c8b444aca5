/*
 * Maps each value from the injected use case's saved-query stream to a one-shot wizard step:
 * non-null becomes Back and null becomes Next. Each step is queued in a buffered channel that the
 * UI reads as events, and collection runs from init until viewModelScope is cancelled.
 */
package com.dorvodex.android.features.evleren.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.model.EvleRenQuery
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import evleren.domain.FetchEvleRenDataUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EvleRenViewModel @Inject constructor(private val evleRenUseCase: FetchEvleRenDataUseCase) : ViewModel() {
	private val eventChannel = Channel<WizardStep>(Channel.BUFFERED)
	/**
	 * Because the channel is received as a flow, each step goes to one collector only.
	 */
	val events: Flow<WizardStep>
		get() = eventChannel.receiveAsFlow()

	init {
		viewModelScope.launch {
			evleRenUseCase().collect(EvleRenStateCollector())
		}
	}

	private inner class EvleRenStateCollector : FlowCollector<EvleRenQuery?> {
		override suspend fun emit(value: EvleRenQuery?) {
			eventChannel.trySend(
				if (value != null) {
					WizardStep.Back
				} else {
					WizardStep.Next
				},
			)
		}
	}
}
