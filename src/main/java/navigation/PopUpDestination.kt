package navigation

import androidx.navigation.NavController

/**
 * The route of the destination on screen: navigating with popUpTo(it) { inclusive = true } replaces it
 * instead of stacking on top of it.
 */
fun popUpDestination(navController: NavController): String =
    navController.currentDestination?.route.orEmpty()
