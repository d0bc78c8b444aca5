/*
 * Holds two composable lambdas that draw the Google and Facebook images. Each has its own padding,
 * and both are kept on an object so the same lambda instances are reused.
 */
package app.auth.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R

internal object AuthOptionsPanelSingletons {

    val googleIconContent: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_google),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 3.dp, vertical = 4.dp),
        )
    }
    /**
     * Uses 6.dp horizontal and 1.dp vertical padding, compared with 3.dp and 4.dp for the Google
     * image.
     */
    val facebookIconContent: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_facebook),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
        )
    }
}
