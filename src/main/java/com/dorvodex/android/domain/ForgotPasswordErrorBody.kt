/*
 * Holds a list of errors, each with an optional status and detail.
 */
package com.dorvodex.android.domain

data class ForgotPasswordErrorBody(
    val errors: List<Error>?
) {
    data class Error(
        val status: String?,
        val detail: String?
    )
}
