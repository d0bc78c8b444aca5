/*
 * Result of an address lookup: an address with coordinates, or NotFound.
 */
package valdatia

import com.google.android.gms.maps.model.LatLng

sealed class LookupResult {
    data class LocationFound(val address: String, val geoLocation: LatLng) : LookupResult()
    object NotFound : LookupResult()
}
