/*
 * Wraps another deep link with the named groups of a regex match, so that matchParam can return
 * path values captured by that match. All other calls, including the handled state and the
 * recorded destinations, go to the wrapped link and stay shared with it. Several wrappers can be
 * stacked, each adding its own groups.
 */
package deeplink

import android.net.Uri
import app.eventbus.DeepLinkDestination

public class MatchedDeepLink(private val parent: DeepLink, private val matchResult: NamedMatchResult) : DeepLink {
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
        parent.recordEvent(event)
    }

    override fun host(): String {
        return parent.host()
    }

    override fun uri(): Uri {
        return parent.uri()
    }

    /**
     * Looks in this match first and then asks the wrapped link, so an outer wrapper's group hides
     * an inner group of the same name. For example, with groups mapping "id" to 1,
     * matchParam("id") returns group 1, while matchParam("slug") falls through to the wrapped
     * link. If no wrapper has the name, a UriDeepLink at the root throws
     * MatchParamsNotFoundException.
     */
    override fun matchParam(name: String): String {
        return if (matchResult.hasGroup(name)) {
            matchResult.groupValue(name)
        } else {
            parent.matchParam(name)
        }
    }

    override fun markHandled() {
        parent.markHandled()
    }

    override fun queryParam(name: String): String? {
        return parent.queryParam(name)
    }

    override fun requiredParam(name: String): String {
        return parent.requiredParam(name)
    }

    override fun extra(name: String): String? {
        return parent.extra(name)
    }

    override val size: Int
        get() = parent.size

    override fun get(index: Int): DeepLinkDestination {
        return parent[index]
    }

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
