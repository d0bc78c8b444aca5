/*
 * Emits editor action ids from a TextView as an Observable, passing on only ids that the handled
 * predicate accepts. Subscribing installs one listener that also serves as the subscription's
 * disposable, and disposing it clears the view's listener.
 */
package app.ui.binding

import android.view.KeyEvent
import android.widget.TextView
import app.threading.checkMainThread
import ll.Observable
import ll.Observer
import ml.MainThreadDisposable

internal class EditorActionObservable(
    private val view: TextView,
    private val handled: (actionId: Int) -> Boolean
) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        // If checkMainThread returns false, no listener is installed.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = EditorActionListener(view, observer, handled)
        observer.onSubscribe(listener)
        // A TextView holds a single editor action listener, so a newer subscription replaces an
        // older one's listener.
        view.setOnEditorActionListener(listener)
    }

    private class EditorActionListener(
        private val view: TextView,
        private val observer: Observer<in Int>,
        private val handled: (actionId: Int) -> Boolean
    ) : MainThreadDisposable(), TextView.OnEditorActionListener {

        override fun onDispose() {
            view.setOnEditorActionListener(null)
        }

        override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            try {
                return if (!isDisposed && handled(actionId)) {
                    observer.onNext(actionId)
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                // A throwing predicate ends the stream with an error and detaches the listener,
                // and the action is then reported as not consumed.
                observer.onError(e)
                dispose()
            }
            return false
        }

    }
}
