/*
 * Turns the device's position into a short place string wrapped in a LocationResult2.
 * requestLocation first takes the fused client's last known location, but only if it is at most
 * ten minutes old. Otherwise it asks for one fresh balanced-power fix and waits at most ten
 * seconds. The chosen location is reverse geocoded, and the first address's locality and admin
 * area are joined into the result. Any failure other than coroutine cancellation is logged and
 * reported as Unavailable.
 */
package location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.SystemClock
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.dorvodex.android.domain.JoraException
import timber.log.Timber
import java.time.Duration
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import com.google.android.gms.common.GoogleApiAvailability

class FusedLocationResolver(private val context: Context) {
    companion object {
        /**
         * Provider name given to EMPTY_LOCATION, so isValidLocation can recognise the placeholder
         * by its provider string as well as by equality.
         */
        private const val EMPTY_LOCATION_PROVIDER = "EMPTY_LOCATION_PROVIDER"

        // Placeholder returned when no recent last-known location is available
        private val EMPTY_LOCATION = Location(EMPTY_LOCATION_PROVIDER)
        /**
         * Ten minutes in nanoseconds, the maximum age isRecentLocation accepts for a last-known
         * fix.
         */
        private val MAX_AGE_NANOS = Duration.ofMinutes(10).toNanos()
        /**
         * 10 000 ms, used both as the update interval and as the withTimeout limit for a fresh
         * fix.
         */
        private val INTERVAL_MILLIS: Long = Duration.ofSeconds(10).toMillis()
        /**
         * 10 100 ms, the interval plus 100.
         */
        private val FASTEST_INTERVAL_MILLIS = INTERVAL_MILLIS + 100
    }

    /**
     * Created once and shared by both lookup paths in requestLocation.
     */
    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Runs the Play Services check during construction, before any location request.
     */
    init {
        checkPlayServices()
    }

    /**
     * If Play Services are not available, it asks the user to make them available; that path casts
     * context to Activity, so the context must be an Activity in that case.
     */
    private fun checkPlayServices() {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(context)
        if (resultCode != ConnectionResult.SUCCESS) {
            apiAvailability.makeGooglePlayServicesAvailable(context as Activity)
        }
    }

    /**
     * Never fails. A null last location, one older than MAX_AGE_NANOS, or a failed lookup all
     * resume with EMPTY_LOCATION, which requestLocation then filters out. The lint suppression
     * does not remove the runtime need for location permission.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getCurrentLocation(client: FusedLocationProviderClient): Location {
        return suspendCoroutine {
            client.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null && isRecentLocation(location)) it.resume(location)
                    else it.resume(EMPTY_LOCATION)
                }
                .addOnFailureListener { _ ->
                    it.resume(EMPTY_LOCATION)
                }
        }
    }

    /**
     * Asks the Geocoder for at most one address. From API 33 it uses the listener form; below that
     * it calls the blocking form on the calling thread.
     */
    private suspend fun reverseGeocode(location: Location): String {
        return suspendCoroutine {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Geocoder(context).getFromLocation(
                    location.latitude,
                    location.longitude,
                    1,
                    Geocoder.GeocodeListener { addresses ->
                        if (addresses.isEmpty())
                            // An empty address list becomes a ReverseGeocodingException. A
                            // SuburbParseException from formatAddress reaches the caller through
                            // runCatching and resumeWith.
                            it.resumeWithException(ReverseGeocodingException(location))
                        else
                            it.resumeWith(runCatching { formatAddress(addresses.first()) })
                    }
                )
            } else {
                // A null or empty result throws inside the suspendCoroutine block, so the
                // exception goes straight to the caller without resuming.
                Geocoder(context).getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )
                    ?.takeIf { e -> e.isNotEmpty() }
                    ?.first()
                    ?.let { address -> it.resume(formatAddress(address)) }
                    ?: throw ReverseGeocodingException(location)
            }
        }
    }

    /**
     * Requests a single update and suspends until the first fix arrives. If none arrives within
     * INTERVAL_MILLIS, the wait is cancelled and the timeout is rethrown as a JoraException.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getFusedLocation(client: FusedLocationProviderClient): Location {
        return try {
            withTimeout(INTERVAL_MILLIS) {
                // Uses the cancellable form so withTimeout can interrupt the wait.
                suspendCancellableCoroutine {
                    client.requestLocationUpdates(
                        LocationRequest.create().apply {
                            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                            interval = INTERVAL_MILLIS
                            numUpdates = 1
                            fastestInterval = FASTEST_INTERVAL_MILLIS
                        },
                        object : LocationCallback() {
                            init {
                                // Registered at callback creation, so a timeout or caller
                                // cancellation unregisters this callback from the client.
                                it.invokeOnCancellation { client.removeLocationUpdates(this) }
                            }

                            override fun onLocationAvailability(availability: LocationAvailability) {
                                // The isActive check keeps the continuation from resuming twice,
                                // for example after a result or after cancellation.
                                if (!availability.isLocationAvailable && it.isActive) {
                                    client.removeLocationUpdates(this)
                                    it.resumeWithException(NoLocationException())
                                }
                            }

                            override fun onLocationResult(result: LocationResult) {
                                // A result with no lastLocation is ignored, and the wait continues
                                // until the timeout.
                                result.lastLocation?.let { r -> if (it.isActive) it.resume(r) }
                            }
                        },
                        null
                    )
                }
            }
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so requestLocation would
            // rethrow it. Wrapping it lets requestLocation map the timeout to Unavailable instead.
            throw JoraException(e, "Location request timeout")
        }
    }

    /**
     * Locality "A" with adminArea "B" gives "A B", and locality "A" alone gives "A". If both are
     * null, it throws SuburbParseException.
     */
    private fun formatAddress(address: Address): String {
        return listOfNotNull(address.locality, address.adminArea)
            .takeIf { it.isNotEmpty() }
            ?.joinToString(" ")
            ?: throw SuburbParseException(address)
    }

    private fun isValidLocation(location: Location): Boolean {
        return location != EMPTY_LOCATION && location.provider != EMPTY_LOCATION_PROVIDER
    }

    /**
     * A fix taken 11 minutes ago differs by 660e9 ns, which exceeds 600e9, so it is rejected.
     */
    private fun isRecentLocation(location: Location): Boolean {
        return SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos <= MAX_AGE_NANOS
    }

    suspend fun requestLocation(): LocationResult2 {
        return try {
            // A valid recent last-known location is preferred. Only the placeholder triggers a
            // fresh fused request.
            val currentLocation = getCurrentLocation(fusedClient)
                .takeIf { isValidLocation(it) }
                ?: getFusedLocation(fusedClient)
            LocationResult2.Available(reverseGeocode(currentLocation))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = ""
            if (message.isBlank()) {
                Timber.e(e)
            } else {
                Timber.e(e, message)
            }
            LocationResult2.Unavailable
        }
    }

    /**
     * Raised when the fused provider reports that location is unavailable while waiting for a fix.
     */
    internal class NoLocationException : RuntimeException("No parsable location retrieved")

    /**
     * The message carries the coordinates that could not be geocoded.
     */
    internal class ReverseGeocodingException(location: Location) :
        RuntimeException("Unable to reverse-geocoding: ${location.latitude}, ${location.longitude}")

    /**
     * Private, so outside this class it can only be caught as a general exception, as
     * requestLocation does.
     */
    private class SuburbParseException(address: Address) :
        RuntimeException("Unable to parse suburb: ${address.latitude}, ${address.longitude}")
}
