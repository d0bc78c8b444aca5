package app.search.domain

import com.dorvodex.android.ng.domain.Country

interface CountryStore {
    val countries: List<Country>
    fun containsCountry(country: Country): Boolean = countries.contains(country)
    fun hasMultipleCountries(): Boolean = countries.size > 1

    /**
     * Defaults to Country.Manager's default country unless an implementation overrides it.
     */
    val currentCountry: Country
        get() = Country.Manager.getDefaultCountry()

    fun setCountryFlag(enabled: Boolean)
}
