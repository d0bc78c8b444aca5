/*
 * Pairs salary details with their salary groupings as one immutable state for the salary view.
 */
package app.salary.view

import salary.SalaryDetails
import salary.SalaryGrouping

data class SalaryInfoViewState(
    val salaryDetails: SalaryDetails,
    val salaryGroupings: List<SalaryGrouping>
)
