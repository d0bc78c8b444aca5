package search3

import app.jobs2.SearchParams
import com.dorvodex.android.app.network.api.JoraState
import com.dorvodex.android.app.search.domain.UserRepository
import quanoza.SavedAlertRepository
import hi.Settings2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class SaveSearchFromSearchResults(
    private val savedSearchesRepository: SavedAlertRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(
        searchParams: SearchParams,
        keywords: String,
        location: String
    ): Flow<JoraState<SaveSearchResult>> = channelFlow {
        // A logged-out user gets Success with SaveSearchIdle, not an error, and no alert is
        // created.
        if (!userRepository.isLoggedIn()) {
            trySend(JoraState.Success(SaveSearchResult.SaveSearchIdle))
            return@channelFlow
        }
        trySend(JoraState.Loading())
        try {
            // A logged-in user with no userId is an inconsistent state; the catch below emits it
            // as Error.
            val userId = userRepository.getUserId() ?: throw IllegalArgumentException("User is authenticated, userId must be non-null")
            savedSearchesRepository.createAlertForSearch(
                userId,
                searchParams,
                keywords,
                location
            )
            // showNotification is true only while the manage-push dialog has not yet been shown.
            trySend(
                JoraState.Success(
                    SaveSearchResult.SaveSuccessful(
                        !Settings2.isManagePushDialogShown()
                    )
                )
            )
        } catch (t: Throwable) {
            // Any failure, including one from createAlertForSearch, is emitted as Error instead of
            // failing the flow.
            trySend(JoraState.Error(t))
        }
    }

    sealed class SaveSearchResult {
        object SaveSearchIdle : SaveSearchResult()
        data class SaveSuccessful(val showNotification: Boolean) : SaveSearchResult()
    }
}
