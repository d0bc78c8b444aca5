package app.eventbus

/**
 * Marker type of everything published on an EventBus: navigation destinations resolved from deep
 * links as well as plain screen events.
 */
interface DeepLinkDestination
