/*
 * shouldLaunch is true only when both isResolved and canProceed are true.
 */
package splash.domain

data class BranchLaunchParameters(
    val isResolved: Boolean,
    val canProceed: Boolean,
) {
    fun shouldLaunch() = isResolved && canProceed
}
