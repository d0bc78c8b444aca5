/*
 * Singleton deep-link destination object that carries no data at all.
 */
package app.events2

import app.eventbus.DeepLinkDestination

object EmptyEvent : DeepLinkDestination
