/*
 * Saves a search as an alert for the logged-in user and reports progress as a flow of Result
 * values. A logged-out caller gets a single Loaded(SaveSearchIdle). Otherwise the flow emits
 * Success, then either Loaded(SaveSuccessful) once the repository call returns, or Error if
 * anything throws.
 */
package search3

import app.jobs2.SearchParams
import app.network.api.Result
import app.search.domain.UserRepository
import quanoza.SavedAlertRepository
import hi.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import javax.inject.Inject

class SaveSearchFromSearchResults @Inject constructor(
    private val savedSearchesRepository: SavedAlertRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(
        searchParams: SearchParams,
        searchId: String,
        creationMethod: String
    ): Flow<Result<SaveSearchResult>> = channelFlow {
        if (!userRepository.isLoggedIn()) {
            trySend(Result.Loaded(SaveSearchResult.SaveSearchIdle))
            return@channelFlow
        }
        trySend(Result.Success())
        try {
            // A null userId after the login check passes is turned into an exception, and the
            // catch below reports it as Result.Error.
            val userId = userRepository.getUserId() ?: throw IllegalArgumentException("User is authenticated, userId must be non-null")
            savedSearchesRepository.createAlertForSearch(
                userId,
                searchParams,
                searchId,
                creationMethod
            )
            // showNotification is true while AppPreferences records that the manage-push dialog
            // has not yet been shown.
            trySend(
                Result.Loaded(
                    SaveSearchResult.SaveSuccessful(
                        !AppPreferences.managePushDialogShown
                    )
                )
            )
        } catch (t: Throwable) {
            // Catching Throwable means a failure from getUserId or createAlertForSearch ends the
            // flow with Error instead of propagating.
            trySend(Result.Error(t))
        }
    }

    sealed class SaveSearchResult {
        object SaveSearchIdle : SaveSearchResult()
        data class SaveSuccessful(val showNotification: Boolean) : SaveSearchResult()
    }
}
