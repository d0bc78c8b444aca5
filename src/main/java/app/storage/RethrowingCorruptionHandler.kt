package app.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Corruption handler which completely rethrows the corruption exception
 */
internal class RethrowingCorruptionHandler<T: Any> : CorruptionHandler<T> {
    /**
     * Propagates the corruption to the caller instead of supplying replacement data.
     */
    override suspend fun handleCorruption(exception: CorruptionException): T {
        throw exception
    }
}
