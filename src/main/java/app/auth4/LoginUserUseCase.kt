/*
 * Signs a user in and reports progress as a cold flow. On each collection it emits an empty
 * Success on the io dispatcher, then calls signInAsync with the current site id. The returned user
 * info goes to LoginSessionManager, and the flow then emits Loaded(Unit). Any exception along the
 * way becomes Error instead.
 */
package app.auth4

import app.auth2.AuthRepository
import dispatchers.DispatcherProvider
import app.network.api.Result
import app.search.domain.UserRepository
import hi.LoginSessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject

class LoginUserUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val userInfoResponder: LoginSessionManager,
    private val dispatchWrapper: DispatcherProvider
) {

    /**
     * Login user and emit the result of the command as a flow
     */
    fun loginUser(
        email: String,
        password: String
    ): Flow<Result<Unit>> {
        return channelFlow {
            withContext(dispatchWrapper.io()) {
                trySend(Result.Success())

                try {
                    // getSiteId is evaluated inside the try. If it fails, the collector receives
                    // an Error rather than an exception.
                    val userInfo = authRepository.signInAsync(
                        siteId = userRepository.getSiteId(),
                        email = email,
                        password = password,
                    )

                    userInfoResponder.onLogin(userInfo)

                    trySend(Result.Loaded(Unit))
                } catch (exception: Exception) {
                    trySend(Result.Error(exception))
                }
            }
        }
    }
}
