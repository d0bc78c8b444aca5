/*
 * Nests one email address under data.attributes, beside a caller-supplied type string.
 */
package com.dorvodex.android.network.models

data class ResendConfirmationBody(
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
