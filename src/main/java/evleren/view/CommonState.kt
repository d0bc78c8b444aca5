/*
 * Bundles the three callbacks that drive the reset confirmation flow.
 */
package evleren.view

data class CommonState(
    val resetConfirmed: () -> Unit,
    val resetCancelled: () -> Unit,
    val resetTapped: () -> Unit
)
