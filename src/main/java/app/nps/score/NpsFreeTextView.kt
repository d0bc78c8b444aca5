/*
 * Keeps the typed feedback in saveable state local to this composable and passes it out only
 * through the submit callback, trimmed. Focus changes on the field are reported upward; the
 * composable performs no scrolling itself.
 */
package app.nps.score

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.withFontStyleC
import com.dorvodex.android.sgjobsdb.R

/**
 * The open-text step of the NPS survey, shown after a score was chosen.
 *
 * @param [onSubmitClicked] Invoked with the entered feedback when the submit button is clicked.
 * @param [onScrollToTop] Invoked when the text field gains focus, so the caller can keep it in view.
 */
@Composable
fun NpsFreeTextView(
    modifier: Modifier = Modifier,
    onSubmitClicked: (String) -> Unit,
    onScrollToTop: () -> Unit,
) {
    // rememberSaveable keeps the draft across recomposition, rotation and process recreation
    // through saved-instance state. The caller never sees partial input.
    var feedback by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.nps_freeText_label),
            style = MaterialTheme.typography.bodyLarge.withFontStyleC(),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        // onFocusChanged fires on every focus change, so onScrollToTop runs each time the field
        // regains focus, not only the first time. minLines 3 keeps the box three lines tall even
        // when empty.
        OutlinedTextField(
            value = feedback,
            onValueChange = { feedback = it },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { if (it.isFocused) onScrollToTop() },
            placeholder = { Text(text = stringResource(id = R.string.nps_freeText_hint)) },
            minLines = 3,
        )
        Spacer(Modifier.height(16.dp))
        // Submitting trims surrounding whitespace, so input of only spaces is passed on as an
        // empty string. The button is never disabled, and the field is not cleared after
        // submitting.
        Button(
            modifier = Modifier.align(Alignment.End),
            onClick = { onSubmitClicked(feedback.trim()) },
        ) {
            Text(text = stringResource(id = R.string.nps_freeText_submit))
        }
        Spacer(Modifier.height(24.dp))
    }
}
