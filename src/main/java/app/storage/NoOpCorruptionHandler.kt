/*
 * Rethrows DataStore corruption exceptions, so no replacement value is ever substituted for
 * corrupt data.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

internal class NoOpCorruptionHandler<T : Any> : CorruptionHandler<T> {
    override suspend fun handleCorruption(exception: CorruptionException): T {
        throw exception
    }
}
