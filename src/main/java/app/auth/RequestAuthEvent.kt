/*
 * Describes a request to authenticate: the screen it came from, why it was raised and whether it
 * should be shown full screen, with equality and hashing over all three fields so events with
 * equal values compare equal.
 */
package app.auth

import com.dorvodex.android.ng.domain.Screen

class RequestAuthEvent(
    val from: Screen,
    val reason: RequestAuthReason,
    val isFullScreen: Boolean
) {

    enum class RequestAuthReason {
        SaveAlert,
        SaveJob,
        ApplyForJob,
        SocialSignIn,
        SignIn,
        SignUp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestAuthEvent) return false

        if (from != other.from) return false
        if (reason != other.reason) return false
        if (isFullScreen != other.isFullScreen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + reason.hashCode()
        // Folds the flag in as 1 or 0.
        result = 31 * result + if (isFullScreen) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RequestAuthInterimEvent(from=$from, reason=$reason, isFullScreen=$isFullScreen)"
    }


}
