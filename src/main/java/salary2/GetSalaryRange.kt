package salary2

import com.dorvodex.android.ng.domain.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import app.network.api.Result
import salary.SalaryRange
import salarydata.SalaryRepository
import search.UserRepository

class GetSalaryRange(
    private val salaryRepository: SalaryRepository,
    private val userRepository: UserRepository
) {

    fun getSalaryRange(jobId: String): Flow<Result<SalaryRange>> = channelFlow {
        // Only AU and NZ sites get salary ranges; for any other site the flow completes without
        // emitting anything.
        if (userRepository.siteId != Country.au.siteId &&
            userRepository.siteId != Country.nz.siteId
        ) return@channelFlow
        try {
            trySend(
                Result.Loaded(
                    salaryRepository.fetchSalaryRange(
                        jobId,
                        userRepository.siteId
                    )
                )
            )
        } catch (e: Exception) {
            // Fetch failures are emitted as an error result instead of failing the flow.
            trySend(Result.Error(e))
        }
    }
}
