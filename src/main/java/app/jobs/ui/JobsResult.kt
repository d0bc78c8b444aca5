/*
 * Represents each outcome of loading job items: idle, loading, failed with a JoraException, a list
 * of items, or empty.
 */
package app.jobs.ui

import com.dorvodex.android.domain.JoraException

sealed class JobsResult {
    object Idle : JobsResult()
    object Loading : JobsResult()
    data class Error(val type: JoraException) : JobsResult()
    data class Success(val items: List<JobsUiState>) : JobsResult()
    object Empty : JobsResult()
}
