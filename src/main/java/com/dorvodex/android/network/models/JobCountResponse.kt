/*
 * Wraps a single job count, held as a Long, in the shared ResponseWrapper shape.
 */
package com.dorvodex.android.network.models

data class JobCountResponse(
    override val data: ResponseWrapper.Data<Attributes>,
    override val jsonapi: ResponseWrapper.JsonApi
) : ResponseWrapper<JobCountResponse.Attributes> {

    data class Attributes(
        val count: Long
    )
}
