/*
 * Unchecked exception for a failed token refresh that keeps the underlying error as its cause.
 */
package com.dorvodex.android.features.auth.network.middlewares

class RefreshTokenFailedException(cause: Throwable) : RuntimeException(cause)
