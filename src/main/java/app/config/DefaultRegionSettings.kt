/*
 * Returns a fixed one-entry country list and stores a country flag set through setCountryFlag; as
 * a Singleton, one instance serves its whole component.
 */
package app.config

import com.dorvodex.android.ng.domain.Country
import app.search.domain.CountryStore
import app.feature.FeatureRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultRegionSettings @Inject constructor(private val featureManager: FeatureRepository) : CountryStore {
    private var countryOverridden = false

    override fun getCountries(): List<Country> = listOf(Country.sg)

    override fun setCountryFlag(enabled: Boolean) {
        countryOverridden = enabled
    }
}
