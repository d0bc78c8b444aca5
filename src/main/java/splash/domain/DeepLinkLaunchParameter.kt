/*
 * Same rule as above: launch only when resolved and allowed to proceed.
 */
package splash.domain

data class DeepLinkLaunchParameter(
    val isResolved: Boolean,
    val canProceed: Boolean,
) {
    fun shouldLaunch() = isResolved && canProceed
}
