/*
 * Carries the resource ids and click action that showErrorScreenFromState renders.
 */
package composables

data class ErrorScreenViewState(
    val imageResId: Int,
    val titleResId: Int,
    val messageResId: Int,
    val ctaLabelResId: Int,
    val onCtaClicked: () -> Unit,
)
