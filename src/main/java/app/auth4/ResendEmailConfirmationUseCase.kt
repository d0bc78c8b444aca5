/*
 * Resends the registration confirmation email for the current site and reports progress as a flow
 * of Result values. The site id is read from UserRepository when the request is made, and the call
 * runs on the IO dispatcher.
 */
package app.auth4

import app.auth2.AuthRepository
import dispatchers.DispatcherProvider
import app.network.api.Result
import app.search.domain.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ResendEmailConfirmationUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val dispatchWrapper: DispatcherProvider
) {

    fun resendEmailConfirmation(email: String): Flow<Result<Unit>> {
        // Emits Result.Success() before the request, then Loaded on success or Error with the
        // thrown exception.
        return channelFlow {
            withContext(dispatchWrapper.io()) {
                // trySend does not suspend; if the channel cannot accept a value, that emission is
                // dropped rather than waited on.
                trySend(Result.Success())

                try {
                    authRepository.resendConfirmationAsync(
                        siteId = userRepository.getSiteId(),
                        email = email,
                    )

                    trySend(Result.Loaded(Unit))
                } catch (exception: Exception) {
                    // Any Exception from getSiteId or from the request ends up here, and the flow
                    // then completes.
                    trySend(Result.Error(exception))
                }
            }
        }
    }
}
