/*
 * Two-state enum giving ELIGIBLE and REQUIRE_SPONSORSHIP as the only work-rights values.
 */
package app.jobdetail.model

enum class WorkRightsStatus {
    ELIGIBLE, REQUIRE_SPONSORSHIP
}
