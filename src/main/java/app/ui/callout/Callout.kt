package app.ui.callout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.component.CalloutLayout
import ui.component.Status2

/** The callout tones of ui.component under the name the screens of this package use. */
typealias CalloutStatus = Status2

/** A callout in the colours and icon of the status, showing the given content as its text. */
@Composable
fun CalloutSurface(
    modifier: Modifier = Modifier,
    status: CalloutStatus = CalloutStatus.Default,
    content: @Composable () -> Unit,
) {
    CalloutLayout(modifier = modifier, tone = status, description = content)
}
