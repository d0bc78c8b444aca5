/*
 * Rx helpers that log Completable errors and choose io or main-thread schedulers.
 */
package extensions

import io.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

// Subscribes while only logging any error, which is otherwise ignored.
fun Completable.subscribeQuietly(): Disposable {
  return this.logErrors()
    .subscribeOn(Schedulers.io())
    .subscribe()
}

/**
 * Errors are logged but still reach the subscriber, which observes on the main thread.
 */
fun Completable.subscribeOnIoObserveOnMain(): Completable = this
  .logErrors()
  .subscribeOn(Schedulers.io())
  .observeOn(AndroidSchedulers.mainThread())

/**
 * A blank message, the default, logs the error alone.
 */
fun Completable.logErrors(message: String = ""): Completable = doOnError {
  if (message.isBlank()) {
    Logger.logError(it)
    return@doOnError
  }
  Logger.logError(it, message)
}

fun Observable<Unit>.subscribeWithAction(action: () -> Unit): Disposable {
  // Passing an empty error consumer drops errors, so RxJava raises no
  // OnErrorNotImplementedException.
  return subscribe(Functions.actionConsumer(action), Functions.emptyConsumer())
}
