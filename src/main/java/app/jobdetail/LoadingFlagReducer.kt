/*
 * Maps a Boolean request outcome onto isSaved: an error sets it to true, while Success or Loaded
 * clear it, and every other state field is copied unchanged.
 */
package app.jobdetail

import app.network.api.Result
import jobdetail.JobDetailViewState
import javax.inject.Inject

class LoadingFlagReducer @Inject constructor() {
    fun reduce(input: Result<Boolean>, current: JobDetailViewState): JobDetailViewState {
        return when (input) {
            is Result.Error -> {
                current.copy(isSaved = true)
            }
            is Result.Success -> {
                current.copy(isSaved = false)
            }
            is Result.Loaded -> {
                current.copy(isSaved = false)
            }
        }
    }
}
