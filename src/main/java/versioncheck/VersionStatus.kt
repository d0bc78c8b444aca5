/*
 * Two version check outcomes, with no separate unknown or error state.
 */
package versioncheck

enum class VersionStatus {
    SUPPORTED,
    NOT_SUPPORTED,
}
