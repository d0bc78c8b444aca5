package jsonapi.model

import com.google.gson.annotations.SerializedName

/** An object's data, also containing links. */
data class DatumWithLinks<TAttributes, TLinks>(
    @field:SerializedName("id") var id: String,
    @field:SerializedName("type") var type: String,
    @field:SerializedName("attributes") var attributes: TAttributes,
    @field:SerializedName("links") var links: TLinks
)
