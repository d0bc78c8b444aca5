/*
 * Returns true on the main looper; otherwise fails the observer with an IllegalStateException and
 * returns false.
 */
package app.threading

import android.os.Looper
import ll.Observer
import pl.Disposables

fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // Subscription is signalled before the error, with an empty disposable.
        observer.onSubscribe(Disposables.empty())
        observer.onError(
            IllegalStateException(
                "Expected to be called on the main thread " +
                    "but was ${Thread.currentThread().name}",
            ),
        )
        return false
    }
    return true
}
