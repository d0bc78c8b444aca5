/*
 * Registers a new account and reports progress as a cold flow, so nothing runs until it is
 * collected. Each collection switches to the io dispatcher and emits an empty Success. It then
 * signs up with the current site id and hands the returned user info to LoginSessionManager. Last
 * it emits Loaded(Unit), or Error if any step throws.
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

class CreateAccountUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val userInfoResponder: LoginSessionManager,
    private val dispatchWrapper: DispatcherProvider
) {

    fun createAccount(
        email: String,
        password: String
    ): Flow<Result<Unit>> {
        return channelFlow {
            withContext(dispatchWrapper.io()) {
                trySend(Result.Success())

                try {
                    val userInfo = authRepository.signUpAsync(
                        siteId = userRepository.getSiteId(),
                        email = email,
                        password = password,
                    )

                    // This runs inside the try, so if onLogin fails the flow emits Error and no
                    // Loaded, even though sign-up already succeeded.
                    userInfoResponder.onLogin(userInfo)

                    trySend(Result.Loaded(Unit))
                } catch (exception: Exception) {
                    trySend(Result.Error(exception))
                }
            }
        }
    }
}
