/*
 * Builds the disposable list an Interactor returns from subscription(). The descriptor runs once
 * inside the constructor, with the describer as both receiver and argument. Its has calls append
 * disposables, which iteration then yields in order.
 */
package com.dorvodex.android.ng.interactors

import io.reactivex.disposables.Disposable

fun subscriptionAs(descriptor: SubscriptionDescriber.(SubscriptionDescriber) -> Any) = SubscriptionDescriber(descriptor)
/**
 * Lets an interactor with nothing to subscribe satisfy subscription().
 */
fun noSubscription(): Iterable<Disposable> = emptyList<Disposable>()

class SubscriptionDescriber(descriptor: SubscriptionDescriber.(SubscriptionDescriber) -> Any, private val subscriptions: MutableList<Disposable> = mutableListOf()) : Iterable<Disposable> {
    init {
        descriptor(this, this)
    }

    fun has(disposable: Disposable) = subscriptions.add(disposable)
    fun has(disposable: Iterable<Disposable>) = disposable.forEach { subscriptions.add(it) }
    fun has(disposable: Iterator<Disposable>) = disposable.forEach { subscriptions.add(it) }
    fun has(hasSubscription: HasSubscription) = subscriptions.add(hasSubscription.subscription)

    override fun iterator(): MutableIterator<Disposable> = subscriptions.iterator()
}
