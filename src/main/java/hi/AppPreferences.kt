/*
 * Exposes persisted app settings as companion properties, each backed by a delegate keyed into the
 * shared preferences held by AppInfo. Constructing the injected singleton stores it in instance,
 * and the companion reaches preferences and Json only through that instance. Reading or writing a
 * setting before the singleton exists therefore fails on the unset lateinit. Instance holders
 * reach the same members through settings. Site id changes go through changeSiteId, which
 * substitutes the default country for unknown ids.
 */
package hi

import android.content.SharedPreferences
import android.os.Build
import com.dorvodex.android.domain.UserInfo
import com.dorvodex.android.ng.domain.Country
import io.Logger
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import serialization.InstantSerializer

@Singleton
class AppPreferences @Inject constructor(private val options: AppInfo) {
    init {
        instance = this
    }

    /**
     * Returns the companion itself, so instance holders and static callers share one set of
     * settings.
     */
    val settings: Companion
        get() = Companion

    companion object {
        /**
         * Assigned only in the init block, so it names the most recently constructed instance.
         */
        lateinit var instance: AppPreferences
            private set

        /**
         * Resolved on every access, so nothing is read from instance until a setting is actually
         * used.
         */
        private val sharedPreferences: SharedPreferences
            get() = instance.options.sharedPreferences

        private val json: Json get() {
            return instance.options.json
        }

        // Built once per process from the device's build properties
        val userAgent: String by lazy {
            "Example com.example.android.app/4.12.0 Android/${Build.VERSION.SDK_INT} ${Build.MANUFACTURER}/${Build.MODEL}"
        }

        // user settings
        private val userCountry = newStringSetting("countryCode",
            (Country.Manager.inferCountryFromLocale() ?: Country.Manager.defaultCountry).siteId)
        /**
         * The getters are passed as references, not values. Companion properties are initialized
         * before the init block assigns instance, so reading them here would hit the unset
         * lateinit.
         */
        val userSetting: JsonPreferenceDelegate<UserInfo> =
            JsonPreferenceDelegate("userInfoKey", UserInfo.ANONYMOUS, ::json, UserInfo.serializer(), ::sharedPreferences)
        /**
         * The supplier runs only when no stored id is found, giving a random UUID string.
         */
        private val deviceIdSetting = newLazyStringSetting("deviceId") { UUID.randomUUID().toString() }
        private val isOnboardingShown = newBooleanSetting("hasOnboardingShownKey", false)
        private val isGdprRequiredSetting = newBooleanSetting("isGdprRequiredKey", false)
        private val hasGdprCheckedSetting = newBooleanSetting("hasGdprAcceptedKey", false)
        private val hasAcceptedPdpaSetting = newBooleanSetting("hasAcceptedPdpaKey", false)
        private val isSavedSearchPushEnabled = newBooleanSetting("firebaseSavedSearchEnabledKey", true)
        private val isObroNixPushEnabled = newBooleanSetting("firebaseObroNixEnabledKey", true)
        private val isManagePushDialogShown = newBooleanSetting("managePushDialogShownKey", false)
        private val isLaunchHandledSetting = newBooleanSetting("isLaunchHandledKey", false)
        private val hasCountryChooserDialogShownSetting = newBooleanSetting("countrySwitcherDialog", false)
        private val userSearchExecuted = newIntSetting("userSearchExecuted", 0)
        private val lastTimeUserShownNpsSurveySetting =
            JsonPreferenceDelegate("lastTimeUserShownNpsSurvey", Instant.EPOCH, ::json, InstantSerializer, ::sharedPreferences)
        private val aaidSetting = newStringSetting("androidAdsId", "")
        private val sessionCountSetting = newIntSetting("sessionCountKey", 0)
        private val feedbackDismissedAtSetting = newIntSetting("feedbackDismissedAtKey", 0)
        private val feedbackDialogEngagedSetting = newBooleanSetting("feedbackEngagedKey", false)
        /**
         * Deferred until first use. Loading throws if the timestamp was never stored.
         */
        private val firstOpenInfo by lazy { loadFirstOpenInfo(sharedPreferences) }

        // The site id of the user's country site
        var siteId: String by userCountry
            /**
             * Writable only here, so outside callers must use changeSiteId.
             */
            private set

        var user: UserInfo by userSetting
        val userId: String get() = user.userId
        /**
         * Falls back to the device id when the stored user has no tracking id.
         */
        val trackingId: String get() = (user.trackingId ?: deviceId)
        val appVersion: String get() =instance.options.versionName

        val deviceId: String by deviceIdSetting
        /**
         * Throws IllegalArgumentException when the stored site id maps to no country.
         */
        val country: Country get() = requireNotNull(Country.Manager.forSiteId(siteId)) { "Country not found for siteId $siteId" }

        private fun loadFirstOpenInfo(preferences: SharedPreferences): FirstOpenTimestamp {
            val info = preferences.run {
                val timestamp = getLong("firstOpenTimestamp", 0L)
                // A missing key reads as 0 and fails this check with IllegalStateException.
                check(timestamp != 0L) { "First Open Timestamp is not initialized" }
                // Treated as accurate when the flag was never written.
                val accurate = getBoolean("firstOpenAccuracy", true)
                FirstOpenTimestamp(timestamp, accurate)
            }
            return info
        }

        var isGdprRequired: Boolean by isGdprRequiredSetting
        var hasOnBoardingShown: Boolean by isOnboardingShown

        var hasAcceptedPdpa: Boolean by hasAcceptedPdpaSetting

        var hasGdprChecked: Boolean by hasGdprCheckedSetting
        var savedSearchPushEnabled: Boolean by isSavedSearchPushEnabled
        var obroNixPushEnabled: Boolean by isObroNixPushEnabled

        var hasCountryChooserDialogShown: Boolean by hasCountryChooserDialogShownSetting
        var managePushDialogShown: Boolean by isManagePushDialogShown
        var isLaunchHandled: Boolean by isLaunchHandledSetting

        /**
         * Returns whether the stored site id changed. For example, an unknown id is logged and
         * replaced by the default country's id. If that default is already stored, the result is
         * false.
         */
        fun changeSiteId(newSiteId: String): Boolean {
            var resultSiteId = newSiteId
            if (Country.Manager.forSiteId(newSiteId) == null) {
                Logger.logError(IllegalArgumentException("Attempted to set invalid siteId: $resultSiteId"))
                resultSiteId = Country.Manager.defaultCountry.siteId
            }
            // Compared before the write, since the old value is lost afterwards.
            val isChanged = siteId != resultSiteId
            siteId = resultSiteId
            return isChanged
        }


        var lastTimeUserShownNpsSurvey: Instant by lastTimeUserShownNpsSurveySetting


        var hasFeedbackDialogEngaged: Boolean by feedbackDialogEngagedSetting

        /**
         * Reflects whether preferences were empty when AppInfo was constructed, not their current
         * state.
         */
        fun isFreshInstall() = instance.options.freshInstall

        var sessionCount: Int by sessionCountSetting

        var feedbackDismissedAt: Int by feedbackDismissedAtSetting

        var countUserSearchExecuted: Int by userSearchExecuted

        var aaid: String by aaidSetting

        // Falls back to the default when the stored value is null
        private fun newStringSetting(key: String, defaultValue: String): PreferenceDelegate<String> = PreferenceDelegate(
            key,
            defaultValue,
            ::sharedPreferences,
            { _, _ -> getString(key, defaultValue) ?: defaultValue },
            SharedPreferences.Editor::putString,
        )

        /**
         * Unlike newStringSetting, the default comes from a function, so it is produced only when
         * needed.
         */
        private fun newLazyStringSetting(key: String, defaultGetter: () -> String): PersistedStringDelegate =
            PersistedStringDelegate(key, defaultGetter, ::sharedPreferences)

        /**
         * getBoolean already takes a key and default, so the reference fits the reader slot
         * directly. The same holds for getInt.
         */
        private fun newBooleanSetting(key: String, defaultValue: Boolean): PreferenceDelegate<Boolean> = PreferenceDelegate(
            key,
            defaultValue,
            ::sharedPreferences,
            SharedPreferences::getBoolean,
            SharedPreferences.Editor::putBoolean,
        )

        private fun newIntSetting(key: String, defaultValue: Int): PreferenceDelegate<Int> = PreferenceDelegate(
            key,
            defaultValue,
            ::sharedPreferences,
            SharedPreferences::getInt,
            SharedPreferences.Editor::putInt,
        )
    }
}
