/*
 * Function object that returns a new random UUID string on each call.
 */
package app.analytics

import java.util.UUID

internal object RandomUuidSupplier : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}
