package jobs.events

/**
 * The type for the payment of the job
 *
 * @property ANNUAL - Annual salary type
 * @property MONTHLY - Monthly salary type
 * @property WEEKLY - Weekly salary type
 * @property DAILY - Daily salary type
 * @property HOURLY - Hourly salary type
 */
enum class SalaryType {
    /**
     * SearchEvent writes this under "salaryType" only when it is set.
     */
    ANNUAL,
    MONTHLY,
    WEEKLY,
    DAILY,
    HOURLY
}
