/*
 * Draws a labelled form input: a label, a Material text field, an optional error line and an
 * optional suggestion list, all driven by a TextField model from this package. The model's state
 * supplies the text, the loading flag, the error resource and the attribution flag. Its callbacks
 * receive focus changes, edits and picked suggestions. Edits live in local Compose state and are
 * clipped to maxLength before they are reported, so the model only sees clipped text.
 */
package app.snackbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import theme.appTextStyle

/**
 * Labelled text field bound to a TextField; reports focus, text and suggestion events through
 * field.callbacks.
 */
@Composable
fun FormField(modifier: Modifier,
              label: String,
              field: app.snackbar.TextField,
              multiline: Boolean,
              imeAction: ImeAction,
              maxLength: Int? = null,
              keyboardType: KeyboardType,
              onNext: () -> Unit = {},
              onDone: () -> Unit = {},
              leadingIcon: (@Composable () -> Unit)? = null,
              trailingIcon: (@Composable () -> Unit)? = null
) {
    // Keeps the last known focus so that onFocusChanged, which can fire without a real change,
    // reports only transitions: true to false calls onFocusLost, and false to true calls onFocus.
    val hasFocus = remember { mutableStateOf(false) }
    // Reports focus gained / lost transitions to the field's callbacks
    val focusModifier = modifier.fillMaxWidth().onFocusChanged { focusState ->
        if (hasFocus.value && !focusState.isFocused) {
            field.callbacks.onFocusLost()
        } else if (!hasFocus.value && focusState.isFocused) {
            field.callbacks.onFocus()
        }
        hasFocus.value = focusState.isFocused
    }
    // Recreated when the field switches between empty and non-empty text, cursor placed at the end
    val textFieldValue = remember(field.state.value.isEmpty()) {
        // Because the key is only emptiness, the local value is reseeded from the model just when
        // its text crosses between empty and non-empty, for example a reset from "abc" to "".
        // Other model changes leave the typed value in place.
        mutableStateOf(TextFieldValue(text = field.state.value, selection = TextRange(field.state.value.length)))
    }
    val bottomPadding = 4.dp
    Text(
            text = label,
            modifier = modifier.padding(bottom = bottomPadding
            ),
            style = appTextStyle(MaterialTheme.typography.subtitle1
            )
    )
    // A caller's trailingIcon wins, and only without one does the loading flag show a spinner.
    // Multiline fields get a minimum height of 144dp. The field shows its error styling whenever
    // the state holds an error resource, which is the same value that drives the message below.
    TextField(
            value = textFieldValue.value,
            onValueChange = { inputValue ->
                val previousText = textFieldValue.value.text
                val withMaxLength = if (maxLength != null) inputValue.copy(text = inputValue.text.take(maxLength)) else inputValue

                textFieldValue.value = withMaxLength
                if (inputValue.text != previousText) {
                    // The check compares the raw input with the previous text, so cursor-only
                    // moves send nothing. With maxLength 5, typing "x" after "hello" gives
                    // "hellox", which differs, so "hello" is reported again.
                    field.callbacks.onValueChanged(textFieldValue.value.text)
                }
            },
            modifier = if (multiline) focusModifier.sizeIn(minHeight = 144.dp) else focusModifier,
            singleLine = !multiline,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType,
                                              imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onNext = { onNext() },
                                              onDone = { onDone() }
            ),
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon ?: if (field.state.loading) LoadingProgress() else null,
            isError = field.state.errorMessageResId != null
    )

    // The message is resolved from the string resource and drawn in the theme's error color under
    // the field.
    field.state.errorMessageResId?.let { error ->
        Text(
                text = stringResource(error),
                modifier = modifier,
                color = MaterialTheme.colors.error,
                style = appTextStyle(MaterialTheme.typography.body2
                )
        )
    }

    if (field.suggestions.isNotEmpty()) {
        // Picking a suggestion first notifies the model through onValueSelected, then replaces the
        // local text with the suggestion text and puts the cursor at its end. This path does not
        // call onValueChanged.
        SuggestionsView(suggestions = field.suggestions,
                        showAttribution = field.state.showAttribution,
                        onValueSelected = { suggestion ->
                            field.callbacks.onValueSelected(suggestion)
                            textFieldValue.value = TextFieldValue(text = suggestion.suggestionText,
                                                                  selection = TextRange(suggestion.suggestionText.length))
                        }
        )
    }

}

/**
 * Wraps a progress indicator as a composable lambda so that it fits the field's trailingIcon slot.
 */
@Composable
private fun LoadingProgress(): @Composable () -> Unit = {
    CircularProgressIndicator()
}
