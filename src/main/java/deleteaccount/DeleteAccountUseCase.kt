package deleteaccount

import app.network.api.Result
import app.search.domain.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import javax.inject.Inject

class DeleteAccountUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {
    /**
     * Emits Success while the request runs, then Loaded once the account is deleted, or Error
     * carrying the original cause (e.g. an HttpException).
     */
    fun execute(): Flow<Result<Unit>> = channelFlow {
        trySend(Result.Success())
        try {
            userRepository.deleteAccount()
            send(Result.Loaded(Unit))
        } catch (e: Exception) {
            send(Result.Error(e))
        }
    }
}
