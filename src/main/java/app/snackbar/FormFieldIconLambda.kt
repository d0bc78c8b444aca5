/*
 * Holds one composable lambda that calls y1_2.a, passing the result of m_2.o on a bare Modifier
 * with 24.dp twice.
 */
package app.snackbar

import androidx.compose.foundation.layout.m_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ui.material.y1_2

public object FormFieldIconLambda {
    public val lambda: @Composable () -> Unit = {
        y1_2.a(
            m_2.o(
                Modifier,
                24.dp,
                24.dp,
            ),
        )
    }
}
