/*
 * Holds a referral's source and medium as a value pair.
 */
package app.deeplink

data class RefererInfo(val source: String, val medium: String)
