/*
 * Describes a deep link. It carries its URI parts, lookups for query, match and extra values, and
 * a handled flag, and it exposes the recorded destinations as a read-only list.
 */
package deeplink

import android.net.Uri
import app.eventbus.DeepLinkDestination

public interface DeepLink : List<DeepLinkDestination> {
    public abstract fun decodedPath(): String

    public abstract fun extra(name: String): String?

    public abstract fun host(): String

    public abstract fun isHandled(): Boolean

    public abstract fun matchParam(name: String): String

    public abstract fun markHandled()

    public abstract fun queryParam(name: String): String?

    public abstract fun recordEvent(event: DeepLinkDestination)

    /**
     * Turns a null from queryParam into an IllegalArgumentException that names the full uri().
     */
    public fun requiredParam(name: String): String = queryParam(name) ?: throw IllegalArgumentException("Required query param $name is not found in url ${uri()}")

    public abstract fun scheme(): String

    public abstract fun uri(): Uri
}
