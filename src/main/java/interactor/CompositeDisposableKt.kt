/*
 * Builds a SubscriptionList by running the descriptor with the new list as both receiver and
 * argument.
 */
package interactor

fun subscriptionAs(descriptor: SubscriptionList.(SubscriptionList) -> Any?) =
    SubscriptionList(descriptor)
