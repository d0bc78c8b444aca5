/*
 * Provides the list of available countries, with default checks built on that list.
 */
package app.search.domain

import com.dorvodex.android.ng.domain.Country

interface CountryStore {
    fun getCountries(): List<Country>
    fun containsCountry(country: Country): Boolean = getCountries().contains(country)
    /**
     * True only when more than one country is listed, so one country gives false.
     */
    fun isAnyCountry(): Boolean = getCountries().size > 1

    fun defaultCountry(): Country = Country.Manager.defaultCountry

    fun setCountryFlag(enabled: Boolean)
}
