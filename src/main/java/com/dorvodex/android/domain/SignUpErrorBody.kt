/*
 * Error body holding an optional list of entries, each with a nullable status and detail.
 */
package com.dorvodex.android.domain

data class SignUpErrorBody(
    val errors: List<Error>?
) {
    data class Error(
        val status: String?,
        val detail: String?
    )

}
