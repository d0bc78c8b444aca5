/*
 * Immutable query value holding a site id, one location and a list of categories.
 */
package app.search.model

data class EvleRenQuery(val siteId: String, val location: String, val categories: List<String>)
