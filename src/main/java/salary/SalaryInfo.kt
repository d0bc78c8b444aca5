/*
 * Groups country, role title, location, work type and salary type together.
 */
package salary

data class SalaryInfo(
    val country: String,
    val roleTitle: String,
    val location: String,
    val workType: String,
    val salaryType: SalaryType
)
