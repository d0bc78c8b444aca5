package salary.domain

import salary.SalaryRange

/**
 * Salary range graph data for one job on one site.
 */
interface SalaryRepository {
    suspend fun getSalaryRange(jobId: String, siteId: String): SalaryRange
}
