/*
 * Periods a salary amount can be quoted in, from annual down to hourly.
 */
package com.branonex.aips.sol.events

enum class SalaryType {
    ANNUAL,
    MONTHLY,
    WEEKLY,
    DAILY,
    HOURLY
}
