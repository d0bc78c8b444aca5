/*
 * Holds a list of Disposables that a descriptor fills during construction. The list is Iterable,
 * so it can be returned from an Interactor's getDisposables.
 */
package interactor

import io.reactivex.disposables.Disposable

class SubscriptionList(
    descriptor: SubscriptionList.(SubscriptionList) -> Any?,
    private val subscriptions: MutableList<Disposable> = mutableListOf()
) : Iterable<Disposable> {

    init {
        // This runs after the subscriptions property is set, so add calls made inside the
        // descriptor land in the list.
        descriptor(this)
    }

    fun add(disposable: Iterable<Disposable>) {
        disposable.forEach {
            subscriptions.add(it)
        }
    }

    fun add(disposable: Disposable) = subscriptions.add(disposable)

    override fun iterator(): Iterator<Disposable> {
        return subscriptions.iterator()
    }
}
