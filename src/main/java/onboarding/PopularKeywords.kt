/*
 * Holds a country's name resource id (an Int, not text), a typical location hint and the country's
 * popular keywords.
 */
package onboarding

data class PopularKeywords(
    val countryName: Int,
    val locationHint: String,
    val keywords: List<String>
)
