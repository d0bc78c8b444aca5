/*
 * Wraps response data whose attributes hold an ip, a country and a GDPR-consent flag, each of
 * which may be null.
 */
package com.dorvodex.android.network.models

data class CountryIpResponse(
    override val data: ResponseWrapper.Data<Attributes>,
    override val jsonapi: ResponseWrapper.JsonApi,
) : ResponseWrapper<CountryIpResponse.Attributes> {

    data class Attributes(
        val ip: String?,
        val country: String?,
        val isGdprConsentRequired: Boolean?,
    )
}
