package analytics

import com.dorvodex.android.analytics.behaviour.EnumNameToValue

/**
 * Where the review was left: the in-app Play review flow or the Play Store web page.
 */
enum class ReviewType : EnumNameToValue {
    Native,
    Web
}
