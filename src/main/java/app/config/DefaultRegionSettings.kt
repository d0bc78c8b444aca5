package app.config

import com.dorvodex.android.ng.domain.Country
import app.search.domain.CountryStore
import app.feature.FeatureRepository

class DefaultRegionSettings(private val featureManager: FeatureRepository) : CountryStore {
    private var countryOverridden = false

    /**
     * Always a one-element list holding Country.sg.
     */
    override fun getCountries(): List<Country> = listOf(Country.sg)

    override fun setCountryFlag(value: Boolean) {
        countryOverridden = value
    }
}
