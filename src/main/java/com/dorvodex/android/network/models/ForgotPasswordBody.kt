/*
 * Wraps one email string in attributes, nested under a data object with a type string.
 */
package com.dorvodex.android.network.models

data class ForgotPasswordBody(
    val data: Data
) {
    data class Data(
        val type: String,
        val attributes: Attributes
    ) {
        data class Attributes(
            val email: String
        )
    }
}
