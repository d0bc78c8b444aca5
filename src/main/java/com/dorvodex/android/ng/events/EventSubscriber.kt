/*
 * Bundles an EventBus with a mutable list of Disposable subscriptions; iterating the subscriber
 * walks that list.
 */
package com.dorvodex.android.ng.events

import io.reactivex.disposables.Disposable

import java.util.ArrayList

data class EventSubscriber(
  @PublishedApi internal val eventBus: EventBus,
  @PublishedApi internal val subscriptions: MutableList<Disposable> = ArrayList()
) : Iterable<Disposable> by subscriptions
