/*
 * Builds a flow that fetches salary details for the user's country. It emits at most one
 * PopularKeywords value mapped from them, then completes.
 */
package onboarding

import app.salary.lookup.CountrySalaryRepository
import app.search.domain.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import javax.inject.Inject

class PopularKeywordsUseCase @Inject constructor(
    private val suggestionsRepository: CountrySalaryRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(): Flow<PopularKeywords> {
        return channelFlow {
            // Any exception from the country lookup or the fetch ends the flow through close()
            // with no cause. Collectors then see normal completion with no value and no error.
            try {
                val countrySalaryValues =
                    suggestionsRepository.fetchSalaryDetails(userRepository.getCountry())

                // trySend does not suspend. The single value goes into the channel buffer before
                // the block ends and the channel closes.
                trySend(
                    countrySalaryValues.let {
                        PopularKeywords(
                            countryName = it.country.nameRes,
                            locationHint = it.typicalLocation,
                            keywords = it.popularKeywords
                        )
                    }
                )
            } catch (ex: Exception) {
                //ignore.
                close()
            }
        }
    }
}
