package jsonapi.model

import ma.c_2

/** An object's data, also containing links. */
data class DatumWithLinks<TAttributes, TLinks>(
    @field:c_2("id") var id: String,
    @field:c_2("type") var type: String,
    @field:c_2("attributes") var attributes: TAttributes,
    @field:c_2("links") var links: TLinks
)
