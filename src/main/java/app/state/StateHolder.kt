/*
 * A closed set of four states, so an exhaustive when needs no else branch.
 */
package app.state

sealed class StateHolder {
    object Idle : StateHolder()
    object Active : StateHolder()
    object Paused : StateHolder()
    object Closed : StateHolder()
}
