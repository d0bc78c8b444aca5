package com.dorvodex.android.domain

/**
 * An error which we can't do anything without user explicitly starting another operation.
 */
class UnrecoverableError(
    cause: Throwable = RuntimeException(),
    message: String?,
    val msgId: Int
) : JoraException(cause, message)
