/*
 * Extracts the country from an IP lookup response, giving an empty string when attributes are
 * null.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.network.models.CountryIpResponse
import io.reactivex.functions.Function

internal object CountryCodeMapper: Function<CountryIpResponse, String> {
  override fun apply(countryIpResponse: CountryIpResponse) =
    countryIpResponse.data.attributes?.country ?: ""
}
