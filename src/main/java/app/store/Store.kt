package app.store

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

/**
 * A simplistic store holding one value that can be observed for changes.
 * On subscription the current value is pushed to the subscriber.
 * Can emit an initial default value.
 */
open class Store<T : Any>(
  private val defaultValue: T,
  // Behaviour strategies
  private val onErrorStrategy: (Observer<T>, throwable: Throwable, store: Store<T>) -> Unit =
    ErrorHandlers::forwardLatest,
  private val onCompleteStrategy: (Observer<T>, store: Store<T>) -> Unit =
    NoOpObserver::ignore,
  private val onUpdateStrategy: (newValue: T, (value: T) -> Unit, store: Store<T>) -> Unit =
    SubjectEmitter::emitIfChanged,
  // Inner proxy subject.
  private val innerSubject: BehaviorSubject<T> = BehaviorSubject.createDefault(defaultValue)
) : Observable<T>() {

  override fun subscribeActual(observer: Observer<in T>?) {
    if (observer != null) {
      // A BehaviorSubject replays its latest value, so each new subscriber immediately receives
      // the default or last set value.
      innerSubject.subscribe(observer)
    }
  }

  open fun getDefaultValue(): T = defaultValue

  fun requireValue(): T {
    // Throws IllegalArgumentException when the subject holds no value.
    return requireNotNull(innerSubject.getValue()) { "Required value was null." }
  }

  open fun setValue(value: T) {
    // The strategy decides whether the value reaches subscribers; it is emitted only if the
    // strategy calls the supplied callback.
    onUpdateStrategy(value, { v: T -> innerSubject.onNext(v) }, this)
  }
}
