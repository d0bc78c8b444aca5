/*
 * Draws a full-screen error layout in a column centred on both axes: a decorative illustration, a
 * title, a message and, where offered, a call-to-action button. One entry point takes every
 * resource id and the click handler from an ErrorScreenViewState. The other uses a fixed image and
 * title, picks the message from the JoraException's type, and shows a retry button unless the
 * error is unrecoverable. Both tag their button "errorRefreshButton", so a UI test finds it by the
 * same tag on either screen.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.JoraTypography
import com.dorvodex.android.domain.JoraException
import com.dorvodex.android.domain.NetworkError
import com.dorvodex.android.domain.UnrecoverableError
import com.dorvodex.android.sgjobsdb.R
import ui.component.PrimaryButton

/**
 * Everything shown comes from the state, so the caller chooses the image, texts, button label and
 * action; the button is always drawn here, with no way to hide it.
 */
@Composable
fun showErrorScreenFromState(state: ErrorScreenViewState) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(id = state.imageResId),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(state.titleResId),
            style = JoraTypography.withTitleFont(MaterialTheme.typography.body1)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(state.messageResId),
            modifier = Modifier.padding(horizontal = 40.dp),
            textAlign = TextAlign.Center,
            style = JoraTypography.withMessageFont(MaterialTheme.typography.body2)
        )
        Spacer(modifier = Modifier.height(40.dp))
        // sizeIn only sets minimums, so a long label can widen or heighten the button; because
        // padding comes first, those minimums apply inside the 24 and 8 dp padding, giving a slot
        // of at least 208 by 64 dp.
        PrimaryButton(
            modifier = Modifier
                .testTag("errorRefreshButton")
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .sizeIn(minWidth = 160.dp, minHeight = 48.dp),
            onClick = state.onCtaClicked,
            content = {
                Text(text = stringResource(state.ctaLabelResId))
            }
        )
    }
}

@Composable
fun showErrorScreenWithRetry(
    errorType: JoraException,
    onRetryClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.illust_error_screen),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(R.string.oops_something_went_wrong),
            style = JoraTypography.withTitleFont(MaterialTheme.typography.body1)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The when takes the first matching branch: a network error gets the fixed no-internet
        // text, an unrecoverable error supplies its own string id through msgId, and any other
        // exception falls back to the generic message.
        when (errorType) {
            is NetworkError -> {
                Text(
                    text = stringResource(R.string.error_no_internet),
                    modifier = Modifier.padding(horizontal = 40.dp),
                    textAlign = TextAlign.Center,
                    style = JoraTypography.withMessageFont(MaterialTheme.typography.body2)
                )
            }
            is UnrecoverableError -> {
                Text(
                    text = stringResource(errorType.msgId),
                    modifier = Modifier.padding(horizontal = 40.dp),
                    textAlign = TextAlign.Center,
                    style = JoraTypography.withMessageFont(MaterialTheme.typography.body2)
                )
            }
            else -> {
                Text(
                    text = stringResource(R.string.error_generic_message),
                    modifier = Modifier.padding(horizontal = 40.dp),
                    textAlign = TextAlign.Center,
                    style = JoraTypography.withMessageFont(MaterialTheme.typography.body2)
                )
            }
        }
        // An unrecoverable error gets no button and no 40 dp spacer before it, so the centred
        // column ends at the message.
        if (errorType !is UnrecoverableError) {
            Spacer(modifier = Modifier.height(40.dp))
            // Unlike the state-driven screen, width and height are fixed here, so the button stays
            // 160 by 48 dp inside its padding whatever its content measures.
            PrimaryButton(
                modifier = Modifier
                    .testTag("errorRefreshButton")
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .width(160.dp)
                    .height(48.dp),
                onClick = onRetryClicked,
                content = ErrorScreenComposables.retryButtonContent
            )
        }
    }
}
