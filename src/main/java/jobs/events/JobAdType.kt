package jobs.events

/**
 * @property SPONSORED - There is an active advertising campaign for the job post
 * @property ORGANIC - There is no active advertising campaign for the job post
 */
enum class JobAdType {
    /**
     * ActivityEvent.toJson always writes this under "jobAdType".
     */
    ORGANIC,
    SPONSORED
}
