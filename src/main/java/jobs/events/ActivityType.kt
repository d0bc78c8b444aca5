package jobs.events

/**
 * @property IMPRESSION - View impression on a single job post
 * @property REQUEST_JOB_DETAILS - Tap to view details page on a single job post
 * @property APPLICATION_START - Tap to start a single application for a single job post
 * @property APPLICATION_END - User has finished application for a job
 * @property EXTERNAL_APPLICATION_START - Tap to start an application outside of the app
 * @property CUSTOM - Custom user defined activity
 */
enum class ActivityType {
    /**
     * ActivityEvent.toJson puts these constants under "activityType", so renaming one changes its
     * output.
     */
    IMPRESSION,
    REQUEST_JOB_DETAILS,
    APPLICATION_START,
    APPLICATION_END,
    EXTERNAL_APPLICATION_START,
    CUSTOM
}
