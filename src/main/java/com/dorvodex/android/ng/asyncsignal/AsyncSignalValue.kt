/*
 * Represents the outcome of an async signal: nothing yet, done, or failed with the error that
 * ended it.
 */
package com.dorvodex.android.ng.asyncsignal

sealed class AsyncSignalValue {

    object Empty : AsyncSignalValue()

    object Completed : AsyncSignalValue()

    data class Failed(
        val error: Throwable,
    ) : AsyncSignalValue()

    fun isEmpty() = this is Empty

    /**
     * Equality and hash use only the reason, so two Failed values wrapping such exceptions with
     * the same reason compare equal.
     */
    class AsyncSignalException(private val reason: String) : RuntimeException(reason) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AsyncSignalException) return false

            if (reason != other.reason) return false

            return true
        }

        override fun hashCode(): Int {
            return reason.hashCode()
        }

        override fun toString(): String {
            return "AsyncSignalException(reason=$reason)"
        }
    }
}
