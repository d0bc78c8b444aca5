/*
 * JoraException that also carries an integer msgId alongside its cause and message.
 */
package com.dorvodex.android.domain

class ResourceNotFoundError(
    cause: Throwable,
    message: String?,
    val msgId: Int
) : JoraException(cause, message)
