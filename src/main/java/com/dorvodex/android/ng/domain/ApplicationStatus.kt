/*
 * Enum of the states an application can be in, starting with Unknown.
 */
package com.dorvodex.android.ng.domain

enum class ApplicationStatus {
    Unknown,
    Submitted,
    Shortlisted,
    Unsuccessful,
    Reviewed,
    Contacted,
    ScheduledInterview,
    JobOffered,
    Successful,
    Closed
}
