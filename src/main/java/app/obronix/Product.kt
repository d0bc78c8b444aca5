/*
 * Immutable value for one product: category, tagline, url, source page and country-code list.
 */
package app.obronix

import com.dorvodex.android.ng.domain.SourcePage

internal data class Product(
    val category: ProductCategory,
    val tagline: String,
    val url: String,
    val sourcePage: SourcePage,
    val countryCodeFilter: List<String>
)
