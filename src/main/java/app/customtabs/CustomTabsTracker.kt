/*
 * Reports how a custom-tabs link was opened as a single Firebase event with category "custom_tabs"
 * and action "open". trackNoBrowser is a guarded shortcut into trackOpen. trackOpen builds the
 * event with the browser state, reason, picker flag and package name, then hands it to the
 * tracker.
 */
package app.customtabs

import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.EnumNameToValue
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.analytics.behaviour.putReason
import com.dorvodex.android.analytics.behaviour.putValue
import javax.inject.Inject

class CustomTabsTracker @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker
) {

    /**
     * Only NoBrowser may omit the reason and package; any other type throws
     * IllegalArgumentException. The event is then sent with reason Default and an empty package
     * name.
     */
    fun trackNoBrowser(browserType: BrowserType) {
        if (browserType == BrowserType.NoBrowser) {
            trackOpen(browserType, BrowserChoiceReason.Default, "")
        } else {
            throw IllegalArgumentException("Only allow omit reason and browser package when no browser found")
        }
    }

    fun trackOpen(
        browserType: BrowserType,
        reason: BrowserChoiceReason,
        browserPackageName: String
    ) {
        // The picker parameter is "shown" only for Picker, the sole reason whose showsPicker is
        // true; every other reason sends "NA".
        firebaseTracker.trackEvent(
            eventBuilder.build("custom_tabs", "open", null)
                .putValue(PARAM_BROWSER_STATE, browserType)
                .putReason(reason)
                .put(PARAM_BROWSER_PICKER to if (reason.showsPicker) "shown" else "NA")
                .put(PARAM_BROWSER to browserPackageName)
        )
    }

    enum class BrowserType : EnumNameToValue {
        CustomTabs,
        ExternalBrowser,
        NoBrowser
    }

    enum class BrowserChoiceReason(val showsPicker: Boolean = false) : EnumNameToValue {
        Default,
        OnlyOne,
        Preferred,
        Picker(true)
    }

    private companion object {
        const val PARAM_BROWSER_STATE = "browser_state"
        const val PARAM_BROWSER_PICKER = "browser_picker"
        const val PARAM_BROWSER = "browser"
    }
}
