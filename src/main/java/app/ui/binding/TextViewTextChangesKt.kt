package app.ui.binding

import android.widget.TextView
import ib.ValueObservable

/**
 * Create an observable of character sequences for text changes on this text view.
 */
fun TextView.textChanges(): ValueObservable<CharSequence> {
    // Text listeners are added, not replaced, so several subscriptions can coexist.
    return TextChangesObservable(this)
}
