/*
 * Exposes one disposable that SubscriptionDescriber.has can collect.
 */
package com.dorvodex.android.ng.interactors

import io.reactivex.disposables.Disposable

interface HasSubscription {
    val subscription: Disposable
}
