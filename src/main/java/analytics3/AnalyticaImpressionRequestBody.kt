/*
 * Builds a Gson request body that sends a batch of impressions as a "data" list, with the fields
 * the batch shares under "meta".
 */
package analytics3

import com.google.gson.annotations.SerializedName
import com.dorvodex.android.ng.network.models.Datum

data class AnalyticaImpressionRequestBody(
    @SerializedName("data") val data: List<Datum<ImpressionAttributes>>,
    @SerializedName("meta") val meta: ImpressionMeta
) {
    /**
     * Each attributes item becomes a Datum with the same type string and its list index as text,
     * so the first is "0"; an empty list yields an empty "data" list.
     */
    constructor(
        meta: ImpressionMeta,
        data: List<ImpressionAttributes>,
        impressionType: String
    ) : this(data.mapIndexed { index, attributes ->
        Datum(impressionType, index.toString(), attributes)
    }, meta)
}
