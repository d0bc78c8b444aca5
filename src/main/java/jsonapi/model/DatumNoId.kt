package jsonapi.model

import ma.c_2

/**
 * Resource data with only type and attributes; it has no id or links field.
 */
data class DatumNoId<TAttributes>(
    @field:c_2("type") val type: String,
    @field:c_2("attributes") val attributes: TAttributes
)
