/*
 * Salary minimum and maximum for a SalaryInfo, plus distribution buckets.
 */
package salary

data class SalaryRange(
    val salaryInfo: SalaryInfo,
    val salaryMin: Long,
    val salaryMax: Long,
    val isSalaryMaxOpen: Boolean,
    val distribution: List<SalaryDistribution>
)
