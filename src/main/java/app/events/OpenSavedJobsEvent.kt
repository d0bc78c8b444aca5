/*
 * Singleton deep-link event with no payload, recognised by its identity.
 */
package app.events

import app.eventbus.DeepLinkDestination

object OpenSavedJobsEvent : DeepLinkDestination
