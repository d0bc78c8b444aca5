/*
 * Reads the GDPR consent flag from an IP lookup response; null attributes or a null flag count as
 * false.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.network.models.CountryIpResponse
import io.reactivex.functions.Function

internal object GdprCountryMapper: Function<CountryIpResponse, Boolean> {
  override fun apply(countryIpResponse: CountryIpResponse) =
    countryIpResponse.data.attributes?.isGdprConsentRequired ?: false
}
