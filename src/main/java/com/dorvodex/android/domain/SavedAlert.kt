/*
 * Immutable record of an id, an email-enabled flag and a SearchParams value.
 */
package com.dorvodex.android.domain

import app.jobs2.SearchParams

data class SavedAlert(
    val id: String,
    val emailEnabled: Boolean,
    val searchParams: SearchParams,
)
