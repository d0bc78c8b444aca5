/*
 * Maps the outcome of a Boolean request onto the saved flag: an error clears isSaved, while
 * Success or Loaded set it, and every other state field is copied unchanged.
 */
package app.jobdetail

import app.network.api.Result
import jobdetail.JobDetailViewState
import javax.inject.Inject

class InverseLoadingFlagReducer @Inject constructor() {
    fun reduce(input: Result<Boolean>, current: JobDetailViewState): JobDetailViewState {
        return when (input) {
            is Result.Error -> {
                current.copy(isSaved = false)
            }
            is Result.Success -> {
                current.copy(isSaved = true)
            }
            is Result.Loaded -> {
                current.copy(isSaved = true)
            }
        }
    }
}
