/*
 * Holds one country's name, code, dialling number and flag text.
 */
package myprofile.ui

data class PhoneNumberCountry(
    val countryName: String,
    val countryCode: String,
    val diallingCode: Int,
    val countryFlag: String,
)
