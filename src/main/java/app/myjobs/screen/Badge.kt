/*
 * Pairs a badge's display text with a type that BadgeView maps to a background colour.
 */
package app.myjobs.screen

data class Badge(
        val label: String,
        val type: BadgeType
) {
    enum class BadgeType {
        DEFAULT,
        SUCCESS,
        WARNING,
        DANGER,
        PROMO,
        NEW,
        FEATURE,
        JOB_RELATED
    }
}
