/*
 * Exposes two composable lambdas: one draws the loading screen, the other draws that same lambda
 * inside JoraTheme.
 */
package features.evleren.ui

import androidx.compose.runtime.Composable
import app.theme.JoraTheme
import composables.showLoadingScreen

object LoadingComposables {

    val progressIndicatorContent: @Composable () -> Unit = {
        showLoadingScreen()
    }

    val switchContent: @Composable () -> Unit = {
        JoraTheme(content = progressIndicatorContent)
    }
}
