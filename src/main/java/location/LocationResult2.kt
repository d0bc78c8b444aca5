/*
 * Outcome of a location lookup: either Unavailable, or Available with a formatted place string.
 */
package location

sealed class LocationResult2 {
    object Unavailable : LocationResult2()
    class Available(val address: String) : LocationResult2()
}
