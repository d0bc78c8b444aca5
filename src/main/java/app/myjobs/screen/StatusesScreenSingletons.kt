/*
 * Holds one close-icon lambda in an object so the same instance is reused wherever it is passed.
 */
package app.myjobs.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.R
import app.theme.iconTint

object StatusesScreenSingletons {
    /**
     * A null contentDescription makes accessibility services treat the icon as decorative.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = MaterialTheme.colors.iconTint
        )
    }
}
