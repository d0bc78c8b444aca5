/*
 * Looks up a string by resource id, so callers need no Context.
 */
package app.search.domain

interface StringResolver {
    fun getString(resId: Int): String
}
