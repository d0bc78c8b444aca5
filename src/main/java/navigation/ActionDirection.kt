package navigation

/**
 * The direction of a step through a flow; analytics reports it as "next" or "back".
 */
enum class ActionDirection {
    Forward,
    Backward
}
