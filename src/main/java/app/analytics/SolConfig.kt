/*
 * Gathers device, network, locale, app and visitor details, mostly through default constructor
 * arguments, and bundles them with partner and login ids into consumer objects. createTracker
 * hands these to a new EventTracker together with an event subject and an uploader. The default
 * uploader sends to the endpoint through a retrying HTTP sender tagged with the app version. The
 * companion object supplies the default values, and each is read once when the config is
 * constructed, so values such as network state are a snapshot and are not refreshed later. Most
 * lookups catch exceptions and fall back to an empty string, false or a random UUID.
 */
package app.analytics

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import analytics.ClientConsumer
import analytics.PartnerIdConsumer
import analytics.TimestampConsumer
import analytics.VisitorIdConsumer
import tracking.EventTracker
import io.reactivex.subjects.PublishSubject
import jobs.events.BaseEvent
import transfer.Uploader
import upload.EventUploader
import sol.http.RetryingSender
import sol.http.SolHttpSender
import sol.http.SolResponse
import java.util.TimeZone
import java.util.UUID

/**
 * Default arguments are evaluated in order, so the default uploader uses whatever endpoint was
 * passed. getAppVersion runs separately for the sender and for appVersion.
 */
class SolConfig(
    private val context: Context,
    private val endpoint: String = "https://events.example/v1/events",
    private val uploader: Uploader<BaseEvent, SolResponse> = EventUploader(
        RetryingSender(SolHttpSender(endpoint, getAppVersion(context))),
    ),
    partnerId: String = "",
    loginId: String = "",
    deviceId: String = getDeviceId(context),
    deviceManufacturer: String = Build.MANUFACTURER ?: "",
    deviceModel: String = Build.MODEL ?: "",
    userAgent: String = getUserAgent(),
    osVersion: String = "Android/" + Build.VERSION.RELEASE,
    appVersion: String = getAppVersion(context),
    networkCarrier: String = getCarrierName(context),
    networkCellular: Boolean = isCellularConnected(context),
    networkWifi: Boolean = isWifiConnected(context),
    userLocale: String = getUserLocale(context),
    userTimezone: String = getUserTimezone(),
    visitorId: String = VisitorIdStore(context).getVisitorId(),
) {

    private val eventSubject: PublishSubject<BaseEvent> = PublishSubject.create()

    private val deviceInfo = ClientConsumer(
        osVersion,
        appVersion,
        userAgent,
        deviceId,
        deviceManufacturer,
        deviceModel,
        networkCarrier,
        networkCellular,
        networkWifi,
        userLocale,
        userTimezone,
    )

    private val partnerInfo = PartnerIdConsumer(partnerId)
    private val userInfo = VisitorIdConsumer(visitorId, loginId)
    private val sessionInfo = TimestampConsumer()

    /**
     * Each call builds a new EventTracker, but every tracker from one config shares its subject,
     * consumer objects and uploader.
     */
    fun createTracker(): EventTracker =
        EventTracker(eventSubject, sessionInfo, deviceInfo, partnerInfo, userInfo, uploader)

    companion object DeviceInfoProvider {

        @SuppressLint("MissingPermission", "HardwareIds")
        fun getDeviceId(context: Context): String {
            return try {
                val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

                // Known placeholder values are not treated as real Android IDs.
                if (androidId != null && !androidId.isNullOrBlank() && "9774d56d682e549c" != androidId && "unknown" != androidId && "000000000000000" != androidId) {
                    androidId
                } else {
                    val serial = Build.SERIAL
                    if (serial != null && !serial.isNullOrBlank()) {
                        serial
                    } else {
                        if (context.hasPermission(Manifest.permission.READ_PHONE_STATE) && context.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                            // A missing TelephonyManager leaves tmDeviceId null, which falls
                            // through to a random UUID.
                            val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                            val tmDeviceId = telMgr?.deviceId
                            if (tmDeviceId != null && !tmDeviceId.isNullOrBlank()) {
                                tmDeviceId
                            } else {
                                UUID.randomUUID().toString()
                            }
                        } else {
                            UUID.randomUUID().toString()
                        }
                    }
                }
            } catch (e: Exception) {
                UUID.randomUUID().toString()
            }
        }

        // Returns an empty string when the package has no version name.
        fun getAppVersion(context: Context) =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

        fun getCarrierName(context: Context): String {
            return try {
                val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                // Returns an empty string when the service is missing or reports no operator name,
                // and also when the lookup throws.
                telMgr?.networkOperatorName ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        // Both network checks look only at the currently active network.
        fun isCellularConnected(context: Context) = context.hasNetworkTransport(NetworkType.CELLULAR)

        fun isWifiConnected(context: Context) = context.hasNetworkTransport(NetworkType.WIFI)

        // The http.agent system property holds the runtime's default HTTP user agent; this returns
        // an empty string when it is unset.
        fun getUserAgent() =
            System.getProperty("http.agent") ?: ""

        fun getUserLocale(context: Context): String {
            return try {
                val resources: Resources? = context.resources
                val configuration: Configuration? = resources?.configuration
                // On API 24 and later, the first entry of the configured locale list is used;
                // older versions read the single locale field. toString gives forms such as en_US.
                val mainLocale = configuration?.let { conf ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        conf.locales[0]
                    else
                        conf.locale
                }
                mainLocale?.toString() ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        fun getUserTimezone(): String {
            return try {
                // Returns the zone id, such as Europe/Berlin, or an empty string on failure.
                TimeZone.getDefault()?.id ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        private fun Context.hasPermission(permission: String): Boolean {
            // checkCallingOrSelfPermission also counts permissions held by the app itself, not
            // only by an IPC caller.
            return checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }

        private fun Context.hasSystemFeature(featureName: String): Boolean = packageManager.hasSystemFeature(featureName)

        @SuppressLint("MissingPermission")
        private fun Context.hasNetworkTransport(type: NetworkType): Boolean {
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
                        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                        if (connectivityManager != null) {
                            // getNetworkCapabilities returns null when there is no active network,
                            // which gives false.
                            val nwInfo = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            if (nwInfo != null) {
                                when (type) {
                                    NetworkType.CELLULAR ->
                                        nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    NetworkType.WIFI ->
                                        nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                }
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    if (connectivityManager != null) {
                        val nwInfo = connectivityManager.activeNetworkInfo
                        // Short-circuits, so the type is only compared when an active network
                        // exists and is connected.
                        nwInfo != null && nwInfo.isConnected &&
                                when (type) {
                                    NetworkType.CELLULAR ->
                                        nwInfo.type == ConnectivityManager.TYPE_MOBILE
                                    NetworkType.WIFI ->
                                        nwInfo.type == ConnectivityManager.TYPE_WIFI
                                }
                    } else {
                        false
                    }
                }
            } catch (e: Exception) {
                false
            }
        }

    }

    /**
     * Selects which transport hasNetworkTransport checks for.
     */
    enum class NetworkType {
        WIFI,
        CELLULAR
    }

}
