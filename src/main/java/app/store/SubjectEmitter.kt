/*
 * Forwards a new value to the callback, either always or only when it differs from
 * store.requireValue().
 */
package app.store

/** Base emitter for store implementations */
public object SubjectEmitter {
  public fun <T : Any> emit(new: T, onNext: (T) -> Unit, store: Store<T>) {
    onNext(new)
  }

  public fun <T : Any> emitIfChanged(new: T, onNext: (T) -> Unit, store: Store<T>) {
    if (store.requireValue() != new) onNext(new)
  }
}
