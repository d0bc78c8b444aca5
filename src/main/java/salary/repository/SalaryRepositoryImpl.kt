/*
 * Fetches the salary distribution for a job and site through executeApiCall on the I/O dispatcher,
 * then maps the result into a SalaryRange.
 */
package salary.repository

import com.dorvodex.android.features.common.data.network.executeApiCall
import com.dorvodex.android.features.salary.data.network.SalaryGraphService
import dispatchers.DispatcherProvider
import salary.SalaryRange
import salary.domain.SalaryRepository
import salary.mapper.SalaryDistributionMapper
import javax.inject.Inject

class SalaryRepositoryImpl @Inject constructor(
    private val salaryGraphService: SalaryGraphService,
    private val salaryRangeMapper: SalaryDistributionMapper,
    private val dispatchWrapper: DispatcherProvider,
) : SalaryRepository {

    override suspend fun getSalaryRange(jobId: String, siteId: String): SalaryRange {
        val response = executeApiCall(dispatchWrapper.io()) {
            // Only the service call runs inside executeApiCall; the mapping runs afterwards in the
            // caller's coroutine context.
            salaryGraphService.getSalaryDistribution(jobId, siteId)
        }.let { salaryRangeMapper.map(it) }
        return response
    }
}
