/*
 * Produced by mapToErrorType for host, socket, timeout and SSL exceptions, keeping their message.
 */
package com.dorvodex.android.domain

class NetworkError(
    cause: Throwable,
    message: String?,
) : JoraException(cause, message)
