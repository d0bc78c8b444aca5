/*
 * Gson-mapped data object with only a type and generic attributes, no id field.
 */
package jsonapi.model

import com.google.gson.annotations.SerializedName

data class DatumNoId<TAttributes>(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("attributes") val attributes: TAttributes
)
