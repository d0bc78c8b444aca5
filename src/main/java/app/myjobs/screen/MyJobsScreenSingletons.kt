/*
 * Holds composable lambdas as fields of an object, so each is created once and the same reference
 * is handed out every time it is read.
 */
package app.myjobs.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Badge
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object MyJobsScreenSingletons {
    /**
     * The pager hands in the page index, which is passed straight to showMyJobPages.
     */
    val pagerContent: @Composable PagerScope.(page: Int) -> Unit = {
        showMyJobPages(it)
    }

    /**
     * A zero-thickness transparent divider takes up no space and shows nothing.
     */
    val iconContent: @Composable () -> Unit = {
        TabRowDefaults.Divider(thickness = 0.dp, color = Color.Transparent)
    }

    /**
     * A content-less badge inset 8dp from the start.
     */
    val badgeContent: @Composable BoxScope.() -> Unit = {
        Badge(modifier = Modifier.padding(start = 8.dp))
    }
}
