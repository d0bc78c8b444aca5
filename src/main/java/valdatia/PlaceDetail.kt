/*
 * Coordinates of a place plus its name components, each with short and long names and type tags.
 */
package valdatia

import com.google.android.gms.maps.model.LatLng

data class PlaceDetail(
    val latLng: LatLng,
    val components: List<PlaceComponents>
) {
    data class PlaceComponents(
        val shortName: String,
        val longName: String,
        val types: List<String>
    )
}
