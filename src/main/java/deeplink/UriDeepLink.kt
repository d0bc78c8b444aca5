/*
 * Holds the root deep link built from an Android Uri and optional extras. It answers URI and query
 * lookups directly and keeps the handled flag and the list of recorded destinations. The list
 * interface reads the result list passed in, so a caller that supplies its own list sees each
 * recordEvent addition.
 */
package deeplink

import android.net.Uri
import com.dorvodex.android.ng.deeplinking.MatchParamsNotFoundException
import app.eventbus.DeepLinkDestination
import java.net.URLDecoder

public class UriDeepLink(
    private val originalUri: Uri,
    private val extras: Map<String, String> = emptyMap(),
    private val result: MutableList<DeepLinkDestination> = mutableListOf()
) : DeepLink {
    /**
     * Set by recordEvent or markHandled and never cleared.
     */
    private var handled = false
    /**
     * Decoded once on first use. A null path becomes an empty string, and URLDecoder also turns
     * '+' into a space.
     */
    private val decodedPath: String by lazy {
        URLDecoder.decode(originalUri.path ?: "", "utf-8")
    }

    override fun scheme(): String = originalUri.scheme ?: ""

    override fun isHandled(): Boolean = handled

    override fun decodedPath(): String = decodedPath

    override fun recordEvent(event: DeepLinkDestination) {
        handled = true
        result.add(event)
    }

    override fun host(): String = originalUri.host ?: ""

    override fun uri(): Uri = originalUri

    /**
     * Always throws, because a plain UriDeepLink has no match groups; it ends the lookup chain of
     * MatchedDeepLink wrappers.
     */
    override fun matchParam(name: String): String = throw MatchParamsNotFoundException(name)

    override fun markHandled() {
        handled = true
    }

    /**
     * Returns null when the parameter is absent, which requiredParam turns into an exception.
     */
    override fun queryParam(name: String): String? = originalUri.getQueryParameter(name)

    override fun extra(name: String): String? = extras[name]

    override val size: Int
        get() = result.size

    override fun get(index: Int): DeepLinkDestination = result[index]

    override fun indexOf(element: DeepLinkDestination): Int {
        return result.indexOf(element)
    }

    override fun lastIndexOf(element: DeepLinkDestination): Int {
        return result.lastIndexOf(element)
    }

    override fun contains(element: DeepLinkDestination): Boolean {
        return result.contains(element)
    }

    override fun containsAll(elements: Collection<DeepLinkDestination>): Boolean {
        return result.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return result.isEmpty()
    }

    override fun iterator(): Iterator<DeepLinkDestination> {
        return result.iterator()
    }

    override fun listIterator(): ListIterator<DeepLinkDestination> {
        return result.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<DeepLinkDestination> {
        return result.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<DeepLinkDestination> {
        return result.subList(fromIndex, toIndex)
    }
}
