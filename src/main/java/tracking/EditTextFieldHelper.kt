package tracking

import android.widget.EditText
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/**
 * Wraps a text field: its text and focus as streams, plus the few edits the search form makes.
 */
class EditTextFieldHelper(private val editText: EditText) {

    val text: String
        get() = editText.text.toString()

    fun getEditText(): EditText = editText

    /**
     * Emits the current text on subscription, then every change.
     */
    fun getTextFlow(): Observable<String> = editText.textChanges().map { it.toString() }

    /**
     * Emits the current focus on subscription, then every change.
     */
    fun getFocusFlow(): Observable<Boolean> = editText.focusChanges()

    /**
     * The cursor is put at the end of the new text.
     */
    fun setText(text: String) {
        editText.setText(text)
        editText.setSelection(editText.length())
    }

    fun requestFocusAndSelectAll() {
        editText.requestFocus()
        editText.selectAll()
    }
}
