package app.store

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

/**
 * An extension of [Observable] that holds and represents a list.
 *
 * The list can be replaced with a new list, or a single item can be added through the insert strategy.
 *
 * @param capacity an optional limit of the list.
 * @param initialValue items to start the store with.
 * @param onInsertStrategy the strategy to use when inserting a new item into the store.
 * @param onErrorStrategy the strategy to use when an error occurs when new items are added
 * @param onCompleteStrategy the strategy to use when the store completes gracefully.
 * @param innerSubject an optional [BehaviorSubject] to instantiate the inner subject which drives the store.
 */
public open class ObservableListSubject<T : Any>
constructor(
  private val capacity: Int = 5,
  initialValue: List<T> = emptyList(),
  private val onInsertStrategy: (Int, List<T>, T) -> List<T> = LruInsert::prependLru,
  private val onErrorStrategy: (Observer<List<T>>, Throwable, ObservableListSubject<T>) -> Unit = ErrorHandlers::ignore,
  private val onCompleteStrategy: (Observer<List<T>>, ObservableListSubject<T>) -> Unit = NoOpObserver::ignore,
  private val innerSubject: BehaviorSubject<List<T>> = BehaviorSubject.createDefault(initialValue),
) : Observable<List<T>>() {

  /**
   * Subscribers go to the inner BehaviorSubject, so each one receives the latest list as soon as
   * it subscribes.
   */
  override fun subscribeActual(observer: Observer<in List<T>>?) {
    if (observer != null) innerSubject.subscribe(observer)
  }

  open var items: List<T>
    get() = innerSubject.value.orEmpty()
    set(value) = innerSubject.onNext(value)

  fun replaceItems(data: List<T>) {
    items = data
  }

  public open fun add(value: T) {
    // The strategy gets the current items and the capacity, and its returned list replaces the
    // items.
    innerSubject.onNext(onInsertStrategy.invoke(capacity, items, value))
  }
}
