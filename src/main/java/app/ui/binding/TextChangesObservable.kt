/*
 * Exposes a TextView's text as a value observable. getCurrentText supplies the present text, and
 * each later change is pushed through a TextWatcher that is also the subscription's disposable and
 * is removed from the view on dispose.
 */
package app.ui.binding

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import ib.ValueObservable
import ll.Observer
import ml.MainThreadDisposable

internal class TextChangesObservable(private val view: TextView) : ValueObservable<CharSequence>() {

    override fun getCurrentText(): CharSequence {
        return view.text
    }

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextChangesListener(view, observer)
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    private class TextChangesListener(private val view: TextView, private val observer: Observer<in CharSequence>)
        : MainThreadDisposable(), TextWatcher {

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        /**
         * Only this callback emits: each change sends the text passed to onTextChanged, while the
         * other two callbacks do nothing.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

    }

}
