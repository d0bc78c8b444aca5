/*
 * Wraps one attributes object of any type, tagged with a type string, under the JSON key "data"
 * for Gson.
 */
package analytics3

import com.google.gson.annotations.SerializedName
import jsonapi.model.DatumNoId

data class AnalyticaGenericRequestBody<TAttributes>(@SerializedName("data") val data: DatumNoId<TAttributes>) {
    constructor(type: String, attributes: TAttributes) : this(DatumNoId(type, attributes))
}
