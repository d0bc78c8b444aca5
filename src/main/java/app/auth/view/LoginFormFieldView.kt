/*
 * Renders one labelled outlined text field for a login form, with an optional error caption
 * beneath it, and can hook the field into the platform autofill framework. The caller's TextField
 * state supplies the text and error, and every change goes back out through its onValueChanged
 * callback. A local TextFieldValue holds the cursor and selection for the text box. When autofill
 * types are given, autofillModifier registers a node, and an autofill fill is trimmed, pushed
 * through the same callback and flagged through isAutofill.
 */
package app.auth.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.snackbar.TextField
import app.theme.errorTextStyle

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginFormFieldView(modifier: Modifier = Modifier, stringResId: Int, fieldState: TextField, autofillTypes: List<AutofillType>? = null, keyboardActions: KeyboardActions = KeyboardActions.Default, keyboardOptions: KeyboardOptions = KeyboardOptions.Default, visualTransformation: VisualTransformation = VisualTransformation.None, trailingIcon: (@Composable () -> Unit)? = null, isAutofill: MutableState<Boolean>, testTag: String? = null) {
    val focused = remember {
        mutableStateOf(false)
    }

    val text = fieldState.state.value
    // Re-created only when the field switches between empty and non-empty
    val fieldValue = remember(text.length == 0) {
        mutableStateOf(
            TextFieldValue(
                text,
                TextRange(text.length)
            )
        )
    }

    val fieldModifier = if (autofillTypes != null) {
        Modifier.autofillModifier(autofillTypes, { text ->
            val sanitizedText = text.trim()
            fieldState.callbacks.onValueChanged.invoke(sanitizedText)
            fieldValue.value = TextFieldValue(
                sanitizedText,
                TextRange(sanitizedText.length)
            )
            // Only the autofill path sets this flag, and nothing in this file sets it back to
            // false.
            isAutofill.value = true
        })
    } else {
        Modifier
    }

    // A null testTag falls back to an empty tag, and the focus listener feeds the placeholder
    // check.
    val textFieldModifier = fieldModifier.testTag(testTag ?: "").onFocusEvent { focusState ->
        focused.value = focusState.isFocused
    }.fillMaxWidth()

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val textValue = fieldValue.value
        val errorRes = fieldState.state.errorMessageResId
        val isError = errorRes != null
        // Typed input is forwarded untrimmed, unlike the autofill path, and the whole
        // TextFieldValue is kept so the selection survives.
        OutlinedTextField(textValue, { newText ->
            fieldState.callbacks.onValueChanged.invoke(newText.text)
            fieldValue.value = newText
        }, textFieldModifier, label = {
            Text(text = stringResource(stringResId))
        }, placeholder = {
            // The placeholder is only shown while the field is not focused
            if (!focused.value) {
                Text(text = stringResource(stringResId))
            }
        }, isError = isError, visualTransformation = visualTransformation, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, trailingIcon = trailingIcon)
        // The same errorMessageResId test sets isError above, so the outline and the caption
        // always appear together.
        if (errorRes != null) {
            Text(text = stringResource(errorRes), modifier = Modifier, color = MaterialTheme.colors.error, style = errorTextStyle(MaterialTheme.typography.caption))
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Modifier.autofillModifier(autofillTypes: List<AutofillType>, onFill: (String) -> Unit): Modifier {
    return composed {
        val autofillTree = LocalAutofill.current
        val autofill = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)
        // The node is added to the composition's autofill tree so a fill for it can reach onFill.
        LocalAutofillTree.current += autofill
        // The node's window bounds are refreshed on every layout, so the autofill service knows
        // where the field sits.
        val positioned = onGloballyPositioned { coordinates ->
            autofill.boundingBox = coordinates.boundsInWindow()
        }
        positioned.onFocusChanged { state ->
            if (autofillTree != null) {
                if (state.isFocused) {
                    autofillTree.requestAutofillForNode(autofill)
                } else {
                    autofillTree.cancelAutofillForNode(autofill)
                }
            }
        }
    }
}
