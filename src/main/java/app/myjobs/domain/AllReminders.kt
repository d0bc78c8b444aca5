/*
 * Pairs two boolean flags, hasSaved and hasApplied, in one value.
 */
package app.myjobs.domain

data class AllReminders(

    val hasSaved: Boolean,

    val hasApplied: Boolean

)
