/*
 * Error body carrying nullable error and error_description strings, either of which may be
 * missing.
 */
package com.dorvodex.android.domain

data class LoginErrorBody(
    val error: String?,
    val error_description: String?,
)
