/*
 * Base error type, which passes cause and message to Exception in swapped order.
 */
package com.dorvodex.android.domain

open class JoraException(
    cause: Throwable,
    message: String?
) : Exception(message, cause)
