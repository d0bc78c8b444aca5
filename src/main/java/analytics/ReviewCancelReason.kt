package analytics

import com.dorvodex.android.analytics.behaviour.EnumNameToValue

/**
 * Why the app review dialog closed without a rating; sent as the "reason" of the dismiss event.
 */
enum class ReviewCancelReason : EnumNameToValue {
    Postponed,
    Cancelled
}
