/*
 * Suspending source of a VersionStatus; it may throw while checking.
 */
package versioncheck

interface AppVersionRepository {
    suspend fun checkVersion(): VersionStatus
}
