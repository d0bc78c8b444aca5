/*
 * A DeepLinkDestination that carries a new site id and has value equality. Two events are equal
 * exactly when their site ids match, and the hash code follows the id.
 */
package site.events

import app.eventbus.DeepLinkDestination

class SiteIdChangedEvent(private val newSiteId: String) : DeepLinkDestination {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SiteIdChangedEvent) return false
        if (newSiteId != other.newSiteId) return false
        return true
    }

    override fun hashCode(): Int {
        return newSiteId.hashCode()
    }

    override fun toString(): String {
        return "SiteIdChangedEvent(newSiteId=$newSiteId)"
    }
}
