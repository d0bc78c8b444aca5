package app.store

import io.reactivex.Observer

/** Default error handlers */
public object ErrorHandlers {
  /** Ignore errors */
  public fun <T, TStore> ignore(_observer: Observer<T>, _error: Throwable, store: TStore) {
    // do nothing. We simply "ignore" all errors.
  }

  /**
   * Strategy that posts the store's [Store.defaultValue] to the observer when an error occurs.
   */
  public fun <T : Any, TStore : Store<T>> forwardLatest(
    observer: Observer<T>,
    _error: Throwable,
    store: TStore,
  ) {
    // The observer receives the store's default value; the error itself is not passed on.
    observer.onNext(store.getDefaultValue())
  }
}
