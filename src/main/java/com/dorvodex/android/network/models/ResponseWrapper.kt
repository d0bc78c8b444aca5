package com.dorvodex.android.network.models

/**
 * JSON:API document with a single resource under "data" and the "jsonapi" version object.
 */
interface ResponseWrapper<T> {
    val data: Data<T>
    val jsonapi: JsonApi

    data class Data<T>(
        val id: String,
        val type: String,
        val attributes: T,
        val links: Links,
    )

    data class Links(
        val self: String?,
        val share: String?,
        val external: String?,
        val quickApply: String?,
    )

    data class JsonApi(val version: String)
}
