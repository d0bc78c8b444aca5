/*
 * Lists engagement states; isApplied is true only for Applied.
 */
package com.dorvodex.android.ng.domain

enum class UserEngagementState {
    Unknown,
    StartedApplication,
    Applied,
    Opened,
    Seen,
    New
    ;

    fun isApplied(): Boolean = this == Applied
}
