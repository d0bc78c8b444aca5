/*
 * Immutable view state with two flags, both false by default.
 */
package features.navigation.state

data class NavigationViewState(val isActive: Boolean = false, val showEvleRen: Boolean = false)
