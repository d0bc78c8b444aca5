/*
 * Turns Places SDK calls into app suggestion and detail objects: text autocomplete predictions,
 * one place's coordinates and address parts, and places near the device. Autocomplete results are
 * kept only when their types overlap a type list that is read once from Firebase Remote Config,
 * and each result keeps the range where the query appears in its text. Nearby places are ordered
 * by likelihood and dropped when they lack an ID or an address. Each suspend method awaits the SDK
 * task, so a failed task reaches the caller as an exception.
 */
package app.config

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.search.domain.ProductLinksRepository
import app.util.findRange
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import location.suggestions.MatchingSuggestion
import valdatia.PlaceDetail
import java.util.Locale
import javax.inject.Inject

class PlacesRepositoryImpl @Inject constructor(
    private val placesClient: PlacesClient,
    private val remoteConfig: FirebaseRemoteConfig,
) : ProductLinksRepository {
    /**
     * Lazy, so the remote value is read and parsed only on first use; a config fetched later does
     * not change the list for this instance.
     */
    private val placeTypes by lazy { getFilterTypes() }

    // The remote value is a JSON array of place type names; falls back to a fixed set when it can't be used
    private fun getFilterTypes(): List<Place.Type> = try {
        // Each name is uppercased and matched to the enum, so "premise" becomes PREMISE; a single
        // unknown name makes valueOf throw, and the whole remote list is then replaced by the
        // fallback below.
        Json.decodeFromString(
            ListSerializer(String.serializer()),
            remoteConfig.getString("google_location_filter_types")
        )
            .map { Place.Type.valueOf(it.uppercase(Locale.US)) }
    } catch (e: Exception) {
        listOf(
            Place.Type.STREET_ADDRESS,
            Place.Type.ESTABLISHMENT,
            Place.Type.PREMISE,
            Place.Type.SUBPREMISE
        )
    }

    /**
     * Returns at most limit suggestions, and the limit is applied after type filtering, so
     * predictions that are filtered out do not use up slots.
     */
    override suspend fun fetchProductLinks(query: String, countries: String, limit: Int): List<MatchingSuggestion> {
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setCountries(countries)
            .build()
        // A prediction passes when it shares at least one type with placeTypes, so ESTABLISHMENT
        // alone is enough; a remote value of "[]" parses to an empty list, and then no prediction
        // passes.
        return placesClient.findAutocompletePredictions(request).await()
            .autocompletePredictions
            .filter { placeTypes.intersect(it.placeTypes).isNotEmpty() }
            .map { prediction ->
                val suggestion = prediction.getFullText(null).toString()
                // A range outside the suggestion text becomes null so nothing is highlighted.
                val match = suggestion.findRange(query, ignoreCase = true)
                    .let { if (it.first < 0 || it.last > suggestion.lastIndex) null else it }
                MatchingSuggestion(prediction.placeId, suggestion, match)
            }
            .take(limit)
    }

    /**
     * Asks only for the address, address components and coordinates, and throws
     * IllegalArgumentException when the place lacks coordinates or components, so callers get
     * either a complete PlaceDetail or an exception.
     */
    override suspend fun fetchProductLink(placeId: String): PlaceDetail {
        val placeFields = listOf(Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.builder(placeId, placeFields)
            .build()
        return placesClient.fetchPlace(request).await().place.let { place ->
            PlaceDetail(
                latLng = place.latLng ?: throw IllegalArgumentException("Place must have lat and long information"),
                components = place.addressComponents?.asList()?.map { component ->
                    PlaceDetail.PlaceComponents(
                        shortName = component.shortName,
                        longName = component.name,
                        types = component.types
                    )
                } ?: throw IllegalArgumentException("Place must have address components")
            )
        }
    }

    /**
     * A null ID or address becomes an empty string, and such entries are filtered out before take,
     * so the result can hold fewer than limit items even when the SDK returned more.
     */
    override suspend fun fetchRecentProductLinks(limit: Int): List<MatchingSuggestion> {
        val request = FindCurrentPlaceRequest.builder(
            listOf(Place.Field.ADDRESS, Place.Field.ID)
        ).build()
        return placesClient.findCurrentPlace(request).await()
            .placeLikelihoods
            .sortedWith(PlaceLikelihoodComparator())
            .map { likelihood ->
                MatchingSuggestion(
                    suggestionId = likelihood.place.id.orEmpty(),
                    suggestionText = likelihood.place.address.orEmpty(),
                    matchRange = null
                )
            }
            .filter {
                it.suggestionId.isNotEmpty() && it.suggestionText.isNotEmpty()
            }
            .take(limit)
    }

    // Orders the most likely places first
    private class PlaceLikelihoodComparator : Comparator<PlaceLikelihood> {
        override fun compare(lhs: PlaceLikelihood, rhs: PlaceLikelihood): Int {
            // The arguments are swapped to sort in descending order: compare(0.2, 0.7) evaluates
            // compareValues(0.7, 0.2), which is positive, so the 0.7 place comes first.
            return compareValues(rhs.likelihood, lhs.likelihood)
        }
    }

    companion object
}
