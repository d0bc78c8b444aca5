/*
 * Decides the GDPR consent state. It returns the fetched profile's Complete state only when GDPR
 * is not required in settings, isAnyCountry() holds and containsCountry accepts the profile's
 * country. Every other outcome, including any exception, yields Incomplete.
 */
package app.talreren

import app.search.domain.CountryStore
import app.search.domain.UserRepository
import consent.GdprConsentState
import hi.AppPreferences
import io.Logger
import javax.inject.Inject

class CountryDetectionUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val appPreferences: AppPreferences,
    private val countryRepository: CountryStore
) {

    suspend operator fun invoke(): GdprConsentState {
        return try {
            if (!appPreferences.settings.isGdprRequired && countryRepository.isAnyCountry()) {
                // The profile is fetched only when both preconditions hold.
                val state = userRepository.fetchProfile()
                if (state is GdprConsentState.Complete && countryRepository.containsCountry(state.country)) {
                    return state
                }
            }
            GdprConsentState.Incomplete
        } catch (e: Exception) {
            Logger.d(e, "Unable to determine location")
            GdprConsentState.Incomplete
        }
    }

}
