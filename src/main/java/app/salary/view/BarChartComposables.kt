/*
 * Holds two composable lambdas whose bodies emit no content.
 */
package app.salary.view

import androidx.compose.runtime.Composable

object BarChartComposables {
    val lambda_one: @Composable () -> Unit = {
    }

    val lambda_two: @Composable () -> Unit = {
    }
}
