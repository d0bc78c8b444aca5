/*
 * Wraps another deep link and reports a fixed host in place of the wrapped link's host. Every
 * other call goes to the wrapped link unchanged. The handled state, the recorded events and the
 * destination list all come from the wrapped link, so wrapping copies nothing: marking or
 * recording through the wrapper is seen by the wrapped link, and the reverse is also true.
 */
package deeplink

import android.net.Uri
import app.eventbus.DeepLinkDestination

public class HostOverrideDeepLink(private val parent: DeepLink, private val hostnameOverride: String) : DeepLink {
    override fun scheme(): String {
        return parent.scheme()
    }

    override fun isHandled(): Boolean {
        return parent.isHandled()
    }

    override fun decodedPath(): String {
        return parent.decodedPath()
    }

    override fun recordEvent(event: DeepLinkDestination) {
        return parent.recordEvent(event)
    }

    /**
     * Only host() is replaced. uri() below still returns the wrapped URI, so uri().host can differ
     * from this value.
     */
    override fun host(): String {
        return hostnameOverride
    }

    override fun uri(): Uri {
        return parent.uri()
    }

    override fun matchParam(name: String): String {
        return parent.matchParam(name)
    }

    override fun markHandled() {
        return parent.markHandled()
    }

    override fun queryParam(name: String): String? {
        return parent.queryParam(name)
    }

    /**
     * Forwarding keeps the wrapped link's lookup, so the error message shows the wrapped URI, not
     * the overridden host.
     */
    override fun requiredParam(name: String): String {
        return parent.requiredParam(name)
    }

    override fun extra(name: String): String? {
        return parent.extra(name)
    }

    /**
     * The size and elements mirror the wrapped list at each call.
     */
    override val size: Int get() = parent.size

    override fun get(index: Int): DeepLinkDestination = parent[index]

    override fun indexOf(element: DeepLinkDestination): Int {
        return parent.indexOf(element)
    }

    override fun lastIndexOf(element: DeepLinkDestination): Int {
        return parent.lastIndexOf(element)
    }

    override fun contains(element: DeepLinkDestination): Boolean {
        return parent.contains(element)
    }

    override fun containsAll(elements: Collection<DeepLinkDestination>): Boolean {
        return parent.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return parent.isEmpty()
    }

    override fun iterator(): Iterator<DeepLinkDestination> {
        return parent.iterator()
    }

    override fun listIterator(): ListIterator<DeepLinkDestination> {
        return parent.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<DeepLinkDestination> {
        return parent.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<DeepLinkDestination> {
        return parent.subList(fromIndex, toIndex)
    }
}
