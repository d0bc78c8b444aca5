/*
 * Search category holding an id, a string-resource name, query text and a tracking key.
 */
package app.search.model

import androidx.annotation.StringRes

data class Category(
    val id: String, @StringRes val nameRes: Int, val query: String, val trackingKey: String
)
