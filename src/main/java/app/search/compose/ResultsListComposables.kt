/*
 * Holds composable lambdas for the search results list. Two are lazy list items that pass Modifier
 * sized through m_2.i with 16 dp and 68 dp to l0_2.a. The third, scoped to i0_2, pairs a bell icon
 * with the uppercased set-alert label.
 */
package app.search.compose

import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R
import java.util.Locale
import u.y_2
import x.i0_2
import x.l0_2

object ResultsListComposables {
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        l0_2.a(m_2.i(Modifier, 16.dp))
    }
    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        l0_2.a(m_2.i(Modifier, 68.dp))
    }
    internal val lambda3: @Composable i0_2.() -> Unit = {
        val textModifier = Modifier
        y_2.a(
            painter = painterResource(R.drawable.ic_notification_bell),
            contentDescription = null,
            modifier = m_2.n(textModifier, 20.dp),
            colorFilter = ColorFilter.tint(LocalContentColor.current),
        )
        Text(
            text = stringResource(R.string.set_alert_for_search).uppercase(Locale.ROOT),
            modifier = textModifier.padding(horizontal = 24.dp, vertical = 4.dp),
        )
    }
}
