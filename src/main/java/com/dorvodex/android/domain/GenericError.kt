/*
 * Fallback JoraException for failures that mapToErrorType does not classify as network errors.
 */
package com.dorvodex.android.domain

class GenericError(
    cause: Throwable,
    message: String?
) : JoraException(cause, message)
