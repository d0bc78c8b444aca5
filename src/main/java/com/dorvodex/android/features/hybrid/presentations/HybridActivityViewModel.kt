/*
 * Bridges the execution handler's state flow to the UI. From construction it collects each emitted
 * state in viewModelScope and posts it to results, and it stops when the view model is cleared.
 */
package com.dorvodex.android.features.hybrid.presentations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import execution.ExecutionHandler
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import livedata.EventLiveData
import results.ExecutionResult

class HybridActivityViewModel(
    private val executionHandler: ExecutionHandler
) : ViewModel() {
    /**
     * Execution results forwarded from the handler for the activity to observe.
     */
    val results = EventLiveData<ExecutionResult>()

    init {
        viewModelScope.launch {
            executionHandler.states().collect {
                results.post(it)
            }
        }
    }
}
