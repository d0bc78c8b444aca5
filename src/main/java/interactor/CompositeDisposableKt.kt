package interactor

/**
 * Builds the list by running the descriptor once, at construction.
 */
fun compositeDisposable(descriptor: SubscriptionList.(SubscriptionList) -> Any?) =
    SubscriptionList(descriptor)
