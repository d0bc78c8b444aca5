/*
 * Posts any event to a screen, given by name or by navigation destination, and returns the event
 * so calls can chain.
 */
package app.eventbus

import app.navigation.Destination

fun <T : DeepLinkDestination> T.postToScreen(receiver: ScreenName): T {
    EventBus.publishOrDefer(receiver, this)
    return this
}

fun <T : DeepLinkDestination> T.postToDestination(destination: Destination): T {
    EventBus.publishOrDefer(ScreenName(destination), this)
    return this
}
