/*
 * Deep-link destination as a singleton object that carries no data.
 */
package app.jobs.analytics

import app.eventbus.DeepLinkDestination

object DefaultEvent : DeepLinkDestination
