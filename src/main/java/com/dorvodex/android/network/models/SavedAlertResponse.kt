/*
 * Models a list response whose items hold these Attributes, plus jsonapi info and a Meta type
 * reused from JobDetailResponse.
 */
package com.dorvodex.android.network.models

data class SavedAlertResponse(
    override val data: List<ResponseWrapper.Data<Attributes>>,
    override val jsonapi: ResponseWrapper.JsonApi,
    val meta: JobDetailResponse.Meta
) : ListResponseWrapper<SavedAlertResponse.Attributes> {
    /**
     * Every field is nullable, so readers must handle any value being absent.
     */
    data class Attributes(
        val keywords: String?,
        val location: String?,
        val push_enabled: Boolean?,
        val email_enabled: Boolean?
    )
}
