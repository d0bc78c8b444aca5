package app.myjobs.domain

/**
 * Both flags are independent; any combination of true and false is valid.
 */
internal data class AllReminders(

    internal val hasSaved: Boolean,

    internal val hasApplied: Boolean

)
