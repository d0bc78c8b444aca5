/*
 * Reads the device advertising id on the IO dispatcher, stores it in AppPreferences and reports it
 * to the Salesforce tracker. A repairable Play Services failure is handed back to the caller.
 * Every other failure clears the stored id, reports null and still counts as Success.
 */
package quanolin

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.dorvodex.android.analytics.SalesforceTracker
import hi.AppPreferences
import kotlinx.coroutines.withContext
import dispatchers.DispatcherProvider

class QuanoLinInteractor(
    private val context: Context,
    private val dispatcher: DispatcherProvider,
    private val salesforceTracker: SalesforceTracker,
) {
    suspend fun trySendConsentSignal(): ConsentResult {
        return withContext(dispatcher.io()) {
            try {
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // When the id is null, nothing is stored or tracked, yet the result is still
                // Success.
                advertisingIdInfo.id?.let { id ->
                    AppPreferences.setAndroidAdsId(id)
                    salesforceTracker.trackConsent(id)
                }

                ConsentResult.Success
            } catch (th: Throwable) {
                // Catching Throwable routes every failure, errors included, into one of the two
                // results, so this method does not throw them.
                when (th) {
                    is GooglePlayServicesRepairableException -> ConsentResult.RepairableException(th)
                    else -> {
                        // reset the ADS ID
                        AppPreferences.setAndroidAdsId("")
                        // Storing an empty string and tracking null leaves no earlier id in
                        // preferences or the tracker after a failed lookup.
                        salesforceTracker.trackConsent(null)
                        ConsentResult.Success
                    }
                }
            }
        }
    }

    /**
     * Only RepairableException carries the exception, so it is the one case a caller can act on.
     */
    sealed class ConsentResult {
        object Success : ConsentResult()
        data class RepairableException(val e: GooglePlayServicesRepairableException) : ConsentResult()
    }
}
