package app.ui.binding

import android.widget.TextView
import ll.Observable

/**
 * Create an observable of editor actions on this text view. An action id is emitted, and the
 * action is consumed, only when [handled] returns true for it.
 * @receiver the [TextView] to observe.
 * @param handled decides for each action id whether it is emitted and consumed.
 */
fun TextView.editorActions(handled: (actionId: Int) -> Boolean): Observable<Int> {
    // Each subscription sets its own listener, replacing any earlier one on the view.
    return EditorActionObservable(this, handled)
}
