/*
 * Turns the salary distribution response into a SalaryRange, copying min, max and open-max,
 * converting the request to SalaryInfo and scaling each bucket against the largest bucket size.
 */
package salary.mapper

import com.dorvodex.android.features.salary.data.network.SalaryDistributionResponse
import com.dorvodex.android.features.salary.data.network.SalaryRequest
import com.dorvodex.android.features.salary.data.network.SalarySubset
import salary.SalaryDistribution
import salary.SalaryInfo
import salary.SalaryRange
import salary.SalaryType
import javax.inject.Inject

class SalaryDistributionMapper @Inject constructor() {

    /**
     * Divides by the largest size so buckets end up relative to it; sizes 5 and 20 give 0.25 and
     * 1.0. A zero max yields 0.0 instead of dividing by zero.
     */
    private fun SalarySubset.toDistribution(max: Double): SalaryDistribution {
        return SalaryDistribution(
            lowerBound,
            upperBound,
            if (max != 0.0) size / max else 0.0,
            highlighted,
        )
    }


    private fun SalaryRequest.toSalaryInfo(): SalaryInfo {
        // Any other string maps to UNIDENTIFIED rather than failing.
        val salaryType = when (this.salaryType) {
            "HOURLY" -> SalaryType.HOURLY
            "ANNUAL_PACKAGE" -> SalaryType.ANNUAL_PACKAGE
            else -> SalaryType.UNIDENTIFIED
        }

        return SalaryInfo(
            this.country,
            this.roleTitle,
            this.location,
            this.workType,
            salaryType,
        )
    }

    fun map(salaryDistributionResponse: SalaryDistributionResponse): SalaryRange {
        val data = salaryDistributionResponse.data.attributes

        val distribution = data.salaryDistribution
        // An empty distribution gives null here, so maxSize becomes 0.0 and the mapped list is
        // empty.
        val maxValue = distribution.maxByOrNull { it.size }?.size
        val maxSize = (maxValue ?: 0.0)

        return SalaryRange(
            salaryInfo = salaryDistributionResponse.meta.request.toSalaryInfo(),
            salaryMin = data.salaryMin,
            salaryMax = data.salaryMax,
            isSalaryMaxOpen = data.isSalaryMaxOpen,
            distribution = distribution.map { it.toDistribution(maxSize) }
        )
    }
}
