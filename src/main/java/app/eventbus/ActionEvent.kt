/*
 * Marks deep-link events that carry an action value that subscribers can filter on.
 */
package app.eventbus

interface ActionEvent<out T : Any?> : DeepLinkDestination {
    val action: T
}
