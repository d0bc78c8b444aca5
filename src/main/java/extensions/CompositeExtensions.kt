/*
 * Infix extension returning CompositeDisposable's b result for the given subscription.
 */
package extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

infix fun CompositeDisposable.containsSubscription(subscription: Disposable): Boolean {
  return b(subscription)
}
