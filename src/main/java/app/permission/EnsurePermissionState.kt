/*
 * Holds immutable permission-flow state in which every helper returns a copy changing only show or
 * permissionRequested; reset keeps permissionRequested, so later shows skip the initial request.
 */
package app.permission

data class EnsurePermissionState(
    val permission: String,
    val rationale: String,
    val onPermissionGranted: () -> Unit,
    val show: Boolean = false,
    val permissionRequested: Boolean = false
) {
    fun reset() = copy(
        show = false
    )

    fun withShow() = copy(
        show = true
    )

    fun markPermissionRequested() = copy(
        permissionRequested = true
    )

    fun markPermissionRequestedNoShow() = copy(
        show = false,
        permissionRequested = true
    )
}
