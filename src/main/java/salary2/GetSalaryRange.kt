/*
 * Loads a job's salary range as a flow, but only for the au and nz site ids; for any other site
 * the flow completes without emitting.
 */
package salary2

import com.dorvodex.android.ng.domain.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import app.network.api.Result
import salary.SalaryRange
import salary.domain.SalaryRepository
import app.search.domain.UserRepository
import javax.inject.Inject

class GetSalaryRange @Inject constructor(
    private val salaryRepository: SalaryRepository,
    private val userRepository: UserRepository
) {

    fun getSalaryRange(jobId: String): Flow<Result<SalaryRange>> = channelFlow {
        // getSiteId is read up to three times per collection.
        if (userRepository.getSiteId() != Country.au.siteId &&
            userRepository.getSiteId() != Country.nz.siteId
        ) return@channelFlow
        // Emits one Loaded result, or an Error carrying the thrown exception; either way the flow
        // then completes.
        try {
            trySend(
                Result.Loaded(
                    salaryRepository.getSalaryRange(
                        jobId,
                        userRepository.getSiteId()
                    )
                )
            )
        } catch (e: Exception) {
            trySend(Result.Error(e))
        }
    }
}
