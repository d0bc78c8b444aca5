package onboarding2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.snackbar.TextField

/**
 * The search field of the onboarding pages. Typed text goes to value.callbacks.onValueChanged, and
 * the field's suggestions are listed under it; picking one goes to onValueSelected.
 */
@Composable
fun SearchTextField(
    modifier: Modifier,
    hint: String,
    value: TextField,
    isError: Boolean,
    imeAction: ImeAction,
    keyboardType: KeyboardType,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    val text = value.state.value
    // Starts again from the state's text whenever the view model changes it (cleared, a suggestion
    // or a location picked), with the cursor at the end.
    var fieldValue by remember { mutableStateOf(TextFieldValue(text, TextRange(text.length))) }
    remember(text) { if (fieldValue.text != text) fieldValue = TextFieldValue(text, TextRange(text.length)) }
    Column(modifier = modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = fieldValue,
            onValueChange = { newValue ->
                val changed = newValue.text != fieldValue.text
                fieldValue = newValue
                // Cursor or selection moves alone are not reported.
                if (changed) value.callbacks.onValueChanged(newValue.text)
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = hint) },
            singleLine = true,
            isError = isError || value.state.errorMessageResId != null,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
        )
        value.suggestions.forEach { suggestion ->
            Text(
                text = suggestion.suggestionText,
                style = MaterialTheme.typography.body1,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { value.callbacks.onValueSelected(suggestion) }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
