package app.store

import io.reactivex.Observer

/** A noop observer for when streams complete */
public object NoOpObserver {
  /**
   * Its signature matches onCompleteStrategy, so it can be passed as that strategy.
   */
  public fun <T, TStore> ignore(_observer: Observer<T>, store: TStore) {
    // no op, we simply "ignore" calls from the inner observer when the store completes
  }
}
