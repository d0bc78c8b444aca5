package evleren.view

/**
 * Wraps the single action of a screen body, e.g. the button of the empty matches screen.
 */
data class ActionWrapper(
    val onRetry: () -> Unit,
)
