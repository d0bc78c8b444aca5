/*
 * Converts any throwable into a JoraException, so callers handle a single family of errors.
 */
package com.dorvodex.android.domain

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException

/**
 * JoraExceptions that are already mapped pass through unwrapped, and any other unlisted type
 * becomes a GenericError that keeps the original message.
 */
fun Throwable.mapToErrorType(): JoraException = when (this) {
    is UnknownHostException,
    is SocketException,
    is SocketTimeoutException,
    is TimeoutException,
    is SSLException -> NetworkError(this, message)

    is JoraException -> this
    else -> GenericError(this, message)
}
