/*
 * Serializable phone number whose dialing code is optional and defaults to null.
 */
package com.dorvodex.android.features.quickapply.data.network.common

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumber(
    val number: String?,
    val dialingCode: String? = null,
)
