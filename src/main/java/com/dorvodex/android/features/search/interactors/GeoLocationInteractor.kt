/*
 * Looks up the device's current position and turns it into a place name for the search location
 * field. fetchCurrentLocation chains a Play Services check, a fine-location permission check, a
 * recent cached or fresh fix, and a reverse-geocode. The result is published as a
 * FillTextFieldEvent. A ClearAutocompleteEvent starts the chain. Permission replies come back as
 * RequestPermissionResultEvent under request code 3, which either restarts the fetch or opens a
 * rationale or settings dialog. Dialogs and permission requests go through the shared
 * LifecycleContext.
 */
package com.dorvodex.android.features.search.interactors

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings

import app.events.ClearAutocompleteEvent
import app.events.FillTextFieldEvent

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.dorvodex.android.ng.lifecycle.LifecycleContext
import com.dorvodex.android.ng.lifecycle.events.RequestPermissionResultEvent
import com.dorvodex.android.sgjobsdb.R

import app.eventbus.EventBus
import app.eventbus.EventSubscriber

import extensions.ErrorLogger
import extensions.TaggedErrorLogger

import interactor.Interactor
import interactor.subscriptionAs

import io.Logger
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

import reactive.TaskMaybeOnSubscribe

import tasks.TaskResultCallable
import tasks.toSingle

class GeoLocationInteractor(
    private val uiContext: LifecycleContext,
    private val eventBus: EventBus
) : Interactor() {

    companion object {
        /**
         * One shared placeholder for "no fix". It is compared by reference in isRecent and
         * rejected in reverseGeocode.
         */
        private val EMPTY_LOCATION = Location("EMPTY_LOCATION_PROVIDER")
    }

    private var onLocationSelected: (String) -> Unit = {}

    /**
     * Read on each access, so the context always comes from the current uiContext.
     */
    private val context: Context
        get() = uiContext.context

    /**
     * Emits at once if Play Services is ready. Otherwise it asks the activity to install or enable
     * it and waits on that task, so a failed task fails the whole fetch.
     */
    private fun checkPlayServices(): Single<Unit> {
        val api = GoogleApiAvailability.getInstance()
        return if (api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            Single.just(Unit)
        } else {
            val task = api.makeGooglePlayServicesAvailable(uiContext.activity)
            task.toSingle()
        }
    }

    /**
     * Each call adds a new subscription, so calling it twice runs two lookups that each publish a
     * result.
     */
    fun fetchCurrentLocation() {
        addSubscription {
            checkPlayServices()
                .flatMap {
                    // A denied permission is not retried here. The request is sent and the chain
                    // fails quietly, and onPermissionResult starts a new fetch if the user grants
                    // it.
                    when (uiContext.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        RequestPermissionResultEvent.Status.Granted -> requestLastLocation()
                        RequestPermissionResultEvent.Status.Denied -> {
                            uiContext.requestPermissions(3, Manifest.permission.ACCESS_FINE_LOCATION)
                            Single.error<Location>(PermissionNotGrantedException("Request Permission"))
                        }
                        // Also fails with PermissionNotGrantedException, so onGeocodingError stays
                        // silent in this case too.
                        RequestPermissionResultEvent.Status.Unknown ->
                            Single.error<Location>(PermissionNotGrantedException("UI disposed"))
                    }
                }
                .flatMap(::reverseGeocode)
                .doOnSuccess(::onGeocodingResult)
                .doOnError(::onGeocodingError)
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        }
    }

    private fun isRecent(location: Location): Boolean {
        // The placeholder has a zero timestamp and never counts as recent.
        if (location === EMPTY_LOCATION) return false
        // Example: a fix taken 5 minutes ago gives a gap of 300_000_000_000 ns, which is within
        // the limit, so it is reused.
        val recent = SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos
        // 10 minutes in nanoseconds
        return recent <= 600_000_000_000L
    }

    private fun onGeocodingError(e: Throwable) {
        // Permission failures are expected flow and are not reported.
        if (e !is PermissionNotGrantedException) {
            if ("".isBlank()) {
                Logger.report(e)
            } else {
                Logger.report(e, "")
            }
        }
    }

    /**
     * Publishes first, then calls the callback, which is a no-op unless reassigned.
     */
    private fun onGeocodingResult(it: String) {
        eventBus.publish(FillTextFieldEvent(AutocompleteSuggestion.Type.Location, it))
        onLocationSelected(it)
    }

    private fun onPermissionResult(event: RequestPermissionResultEvent) {
        when (event.requestCode) {
            3 -> {
                val index = event.permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
                // Works out the status from the reply itself: a missing fine-location entry gives
                // Unknown, and Unknown does nothing.
                val status = when (index) {
                    -1 -> RequestPermissionResultEvent.Status.Unknown
                    else -> when {
                        event.grantResults[index] == PackageManager.PERMISSION_GRANTED -> {
                            RequestPermissionResultEvent.Status.Granted
                        }
                        else -> {
                            RequestPermissionResultEvent.Status.Denied
                        }
                    }
                }
                // startAndRun wraps the retry because the permission reply can arrive after the
                // interactor has stopped.
                if (status == RequestPermissionResultEvent.Status.Granted) {
                    startAndRun { fetchCurrentLocation() }
                }
                // A denial leads to a dialog instead of a silent failure.
                if (status == RequestPermissionResultEvent.Status.Denied) {
                    startAndRun { checkLocationPermission() }
                }
            }
        }
    }

    // Uses the last known location if it is recent enough, otherwise asks for a fresh update
    @SuppressLint("MissingPermission")
    private fun requestLastLocation(): Single<Location> {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val task = client.lastLocation
        // A finished task is read synchronously. A pending one is bridged so the Maybe emits when
        // the task completes.
        val lastLocation = if (task.isComplete) {
            Maybe.fromCallable(TaskResultCallable(task))
        } else {
            Maybe.create(TaskMaybeOnSubscribe(task))
        }
        // An empty last location becomes the placeholder. It then fails isRecent, which triggers
        // a fresh update.
        return lastLocation
            .switchIfEmpty(Single.just(EMPTY_LOCATION))
            .flatMap { location ->
                if (isRecent(location)) {
                    Single.just(location)
                } else {
                    requestLocationUpdates(client)
                }
            }
    }

    /**
     * Wraps a one-shot location request in a Single. The callback's first result completes it.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(client: FusedLocationProviderClient): Single<Location> {
        return Single.create<Location> {
            val callback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    val location = locationResult.lastLocation
                    when (location) {
                        // A null fix becomes the placeholder, so reverseGeocode rejects it with
                        // EmptyLocationException.
                        null -> it.onSuccess(EMPTY_LOCATION)
                        else -> it.onSuccess(location)
                    }
                }
            }
            val request = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                interval = 3000L
                fastestInterval = 3100L
                // Only one update is asked for, matching the Single's single emission.
                numUpdates = 1
            }
            // Set before the request starts, so disposing the fetch always unregisters the
            // callback.
            it.setCancellable { client.removeLocationUpdates(callback) }
            client.requestLocationUpdates(request, callback, null)
        }
    }

    /**
     * The Geocoder lookup runs on the io scheduler because it blocks. The result is delivered on
     * the main thread, where onGeocodingResult publishes it.
     */
    private fun reverseGeocode(location: Location): Single<String> {
        return Single.fromCallable {
            when (location) {
                EMPTY_LOCATION -> throw EmptyLocationException()
            }

            // Also rejects any location whose provider name matches the placeholder's.
            when (location.provider) {
                "EMPTY_LOCATION_PROVIDER" -> throw EmptyLocationException()
            }

            val geocoder = Geocoder(context)
            // Asks for at most one address. An empty list fails with ReverseGeocodingException.
            geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1
            )
        }.map {
            when (it.isEmpty()) {
                true -> throw ReverseGeocodingException(location)
                else -> parseSuburb(it.first())
            }
        }.doOnError(ErrorLogger("")::invoke).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Joins locality and admin area with a space. Example: locality "Springfield" with no admin
     * area gives "Springfield". If both are null the list is empty, takeIf returns null, and
     * SuburbParsingException is thrown.
     */
    private fun parseSuburb(address: Address) = listOfNotNull(address.locality, address.adminArea)
        .takeIf(List<String>::isNotEmpty)
        ?.joinToString(" ")
        ?: throw SuburbParsingException(address)

    private fun checkLocationPermission() {
        val shouldShowRationale = when {
            // Before API 23 this is always false, so the settings dialog is shown.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> false
            else -> uiContext.activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (shouldShowRationale) {
            showRationaleDialog()
        } else {
            showSettingsDialog()
        }
    }

    /**
     * Offers to open this app's system settings page so the user can grant the permission by hand.
     */
    private fun showSettingsDialog() {
        MaterialAlertDialogBuilder(uiContext.activity)
            .apply {
                setTitle(R.string.permission_settings_title)
                setMessage(R.string.permission_rationale_message)
                setPositiveButton(R.string.permission_settings) { _, _ ->
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A "package:" URI built from the app's own package name selects its
                        // details screen.
                        data = Uri.fromParts("package", uiContext.context.packageName, null)
                    }.also {
                        uiContext.activity.startActivity(it)
                    }
                }
                setNegativeButton(R.string.permission_cancel) { _, _ -> /* User cancelled action */ }
                setCancelable(true)
                show()
            }
    }

    /**
     * The positive button sends request code 3 again, so the reply goes back through
     * onPermissionResult.
     */
    private fun showRationaleDialog() {
        MaterialAlertDialogBuilder(uiContext.activity).apply {
            setTitle(R.string.permission_rationale_title)
            setMessage(R.string.permission_rationale_message)
            setPositiveButton(R.string.permission_ask_again) { _, _ ->
                uiContext.requestPermissions(3, Manifest.permission.ACCESS_FINE_LOCATION)
            }
            setNegativeButton(R.string.permission_cancel) { _, _ -> /* User cancelled action */ }
            setCancelable(true)
            show()
        }
    }

    /**
     * Failure types for the fetch chain. Only PermissionNotGrantedException is left out of error
     * reporting.
     */
    class SuburbParsingException(address: Address) : RuntimeException("Unable to parse suburb: ${address.latitude}, ${address.longitude}")

    class PermissionNotGrantedException(message: String) : RuntimeException(message)

    class EmptyLocationException() : RuntimeException("No parsable location retrieved")

    class ReverseGeocodingException(location: Location) : RuntimeException("Unable to reverse-geocoding: ${location.latitude}, ${location.longitude}")

    /**
     * Subscribes to the bus. Clearing the autocomplete field triggers a location fetch, and
     * permission replies go to onPermissionResult. Each subscription logs errors through
     * TaggedErrorLogger.
     */
    override fun getDisposables(): Iterable<Disposable> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        subscriber.subscriptions.add(
            subscriber.eventBus.allEvents
                .ofType(ClearAutocompleteEvent::class.java)
                .doOnNext { fetchCurrentLocation() }
                .doOnError(TaggedErrorLogger("")::invoke)
                .subscribe()
        )
        subscriber.subscriptions.add(
            subscriber.eventBus.allEvents
                .ofType(RequestPermissionResultEvent::class.java)
                .doOnNext { onPermissionResult(it) }
                .doOnError(TaggedErrorLogger("")::invoke)
                .subscribe()
        )
        /**
         * Registers the subscriber so its bus subscriptions are returned and disposed along with
         * the interactor's others.
         */
        add(subscriber)
    }
}
