/*
 * Looks up the device's locality name and publishes it on the event bus as a location-type
 * text-field fill. A FetchCurrentLocationEvent starts fetchCurrentLocation, which chains a Play
 * services check, a fine-location permission check, the fused provider's cached location and a
 * background Geocoder lookup. A missing cached location, or one older than ten minutes, is
 * replaced by a one-shot update request that gives up after 3100 ms. A missing permission is
 * requested from the activity and ends that run; onRequestPermissionsResult restarts the fetch
 * once the permission is granted. Any failure is logged and swallowed, and nothing is published.
 */
package com.dorvodex.android.ng.interactors.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.SystemClock
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.search.FetchCurrentLocationEvent
import com.dorvodex.android.ng.events.search.FillTextFieldEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.search.SearchFormActivity
import com.dorvodex.android.ng.rxtask.asMaybe
import com.dorvodex.android.ng.rxtask.asUnitSingle

import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * The injected search form activity hosts the permission and Play services prompts and supplies
 * the application context.
 */
class GeoLocationInteractor @Inject constructor(
    private val activity: SearchFormActivity,
    private val eventBus: EventBus
) : Interactor() {

    private val appContext: Context
        get() = activity.applicationContext

    override val minimalRunningState: Lifecycle.State
        get() = Lifecycle.State.CREATED

    /**
     * Each FetchCurrentLocationEvent on the bus starts a new fetch; the event's contents are not
     * read.
     */
    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        subscriber.subscriptions.add(
            subscriber.eventBus.allEvents.ofType(FetchCurrentLocationEvent::class.java)
                .subscribe { fetchCurrentLocation() }
        )
        has(subscriber)
    }

    fun fetchCurrentLocation() {
        // doOnSuccess sits before onErrorReturnItem, so the empty string returned on failure is
        // never published; it only keeps the error from reaching subscribe(), which has no error
        // handler.
        addSubscription {
            // map runs the permission check synchronously; if the check had to ask,
            // requirePermission turns the returned request code into an error and this run stops.
            ensurePlayServices()
                .map { requestLocationPermission() }
                .flatMap { requirePermission(it) }
                .flatMap { getLastKnownLocation() }
                .flatMap { reverseGeocodeLocality(it) }
                .doOnError { Log.e(javaClass.name, "Failed to fetch location", it) }
                .doOnSuccess { eventBus.publish(FillTextFieldEvent(AutocompleteSuggestion.Type.Location, it)) }
                .onErrorReturnItem("")
                .subscribe()
        }
    }

    /**
     * Succeeds at once when Play services report SUCCESS; otherwise the task from
     * makeGooglePlayServicesAvailable, which can prompt the user through the activity, is adapted
     * to a Single<Unit> by asUnitSingle.
     */
    private fun ensurePlayServices(): Single<Unit> {
        val gapInstance = GoogleApiAvailability.getInstance()

        val state = gapInstance.isGooglePlayServicesAvailable(appContext)
        return if (state != ConnectionResult.SUCCESS) {
            asUnitSingle(gapInstance.makeGooglePlayServicesAvailable(activity))
        } else {
            Single.just(Unit)
        }
    }

    /**
     * Fires the system request when fine location is missing and returns PERMISSION_REQUEST, which
     * differs from PERMISSION_GRANTED and so marks the run as not granted. The user's answer
     * arrives later through onRequestPermissionsResult.
     */
    private fun requestLocationPermission(): Int {
        // Check permission
        val state = ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
        return if (state != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_REQUEST)
            PERMISSION_REQUEST
        } else PackageManager.PERMISSION_GRANTED
    }

    private fun requirePermission(result: Int): Single<Unit> =
        if (result == PackageManager.PERMISSION_GRANTED) Single.just(Unit)
        else Single.error(RuntimeException("Permission is not granted"))

    /**
     * An absent cached fix makes the Maybe complete empty; toSingle turns that into
     * NoSuchElementException, which GeoLocationFallback answers with a fresh request. Either
     * location then passes through RecentLocationFilter. In fetchCurrentLocation this runs only
     * after requirePermission has passed.
     */
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(): Single<Location> {
        val client = LocationServices.getFusedLocationProviderClient(appContext)
        val single = client.lastLocation.asMaybe()
            .toSingle()
            .onErrorResumeNext(GeoLocationFallback(client, this))
            .flatMap(RecentLocationFilter(client, this))
        return single
    }

    /**
     * Age is measured on the elapsed-realtime clock, so wall-clock changes don't affect it. The
     * limit is 600,000,000,000 ns: a fix from 9 minutes ago is kept, and one from 11 minutes ago
     * triggers a new request.
     */
    private fun isRecentLocation(location: Location) =
        (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) <= (TimeUnit.MINUTES.toNanos(
            10
        ))

    /**
     * With no fix within 3100 ms, the timeout switches to an empty Maybe and disposes the source,
     * which removes the callback. toSingle then fails with NoSuchElementException, which
     * fetchCurrentLocation logs and swallows.
     */
    @SuppressLint("MissingPermission")
    private fun requestNewLocation(client: FusedLocationProviderClient): Single<Location> {
        return Maybe.create(LocationUpdatesSubscribe(client))
            .timeout(3100, TimeUnit.MILLISECONDS, Maybe.empty<Location>())
            .toSingle()
    }

    /**
     * Geocoder blocks, so the lookup runs on the io scheduler and returns to the main thread
     * before publishing; at most one address is asked for.
     */
    private fun reverseGeocodeLocality(location: Location): Single<String> {
        return Single.fromCallable {
            Geocoder(appContext).getFromLocation(location.latitude, location.longitude, 1)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(LocalityMapper)
    }

    /**
     * Only PERMISSION_REQUEST is handled, and other request codes do nothing. A single granted
     * result restarts the whole chain from the Play services check.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST -> {
                // Empty arrays mean the request was interrupted and are ignored.
                if (permissions.isEmpty() || grantResults.isEmpty()) return
                // Any answer other than exactly the one fine-location permission throws to whoever
                // delivered this callback.
                if (permissions.size != 1 ||
                    permissions.first() != Manifest.permission.ACCESS_FINE_LOCATION) {
                    throw IllegalStateException("Permission response doesn't match the request")
                }

                if (grantResults.size != 1) {
                    throw IllegalStateException("Permission response doesn't match the request")
                }

                // A denied permission would otherwise be requested again right away
                if (grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                    fetchCurrentLocation()
                }
            }
        }
    }

    /**
     * Only NoSuchElementException, meaning there is no cached fix, leads to a fresh request; any
     * other error passes on unchanged.
     */
    private class GeoLocationFallback(
        private val client: FusedLocationProviderClient,
        private val interactor: GeoLocationInteractor
    ) : Function<Throwable, SingleSource<out Location>> {

        override fun apply(t: Throwable): SingleSource<out Location> = recoverLocation(t)

        private fun recoverLocation(exception: Throwable): SingleSource<out Location> =
            if (exception is NoSuchElementException) interactor.requestNewLocation(client)
            else Single.error(exception)
    }

    private class RecentLocationFilter(
        private val client: FusedLocationProviderClient,
        private val interactor: GeoLocationInteractor
    ) : Function<Location, Single<Location>> {

        /**
         * Keeps the last known location only if it is recent, otherwise requests a new one.
         */
        override fun apply(location: Location): Single<Location> = resolveRecentLocation(location)

        private fun resolveRecentLocation(location: Location): Single<Location> {
            return if (interactor.isRecentLocation(location)) Single.just(location)
            else interactor.requestNewLocation(client)
        }
    }

    /**
     * Adapts the callback-based fused location API to a Maybe: a delivered result succeeds, and a
     * null result completes empty.
     */
    private class LocationUpdatesSubscribe(
        private val client: FusedLocationProviderClient
    ) : MaybeOnSubscribe<Location> {

        @SuppressLint("MissingPermission")
        override fun subscribe(emitter: MaybeEmitter<Location>) {
            val request = LocationRequest.create().apply {
                // Balanced power accuracy instead of high accuracy
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                // The 3000 ms batching wait sits just under the 3100 ms expiration and the
                // matching timeout in requestNewLocation.
                maxWaitTime = 3000
                // Oneshot update
                numUpdates = 1
                // The request expires if no location arrives within this time frame
                setExpirationDuration(3100)
            }
            val callback = LocationUpdateCallback(emitter)
            // Set before the request so that disposal, including the timeout, unregisters the
            // callback.
            emitter.setCancellable { client.removeLocationUpdates(callback) }
            // A null looper delivers callbacks on the calling thread.
            client.requestLocationUpdates(request, callback, null)
        }

        class LocationUpdateCallback(
            private val emitter: MaybeEmitter<Location>
        ) : LocationCallback() {

            /**
             * lastLocation is the newest fix of the batch; once the Maybe has terminated, any
             * further call is ignored by the emitter.
             */
            override fun onLocationResult(locations: LocationResult?) {
                if (locations != null) emitter.onSuccess(locations.lastLocation)
                else emitter.onComplete()
            }
        }
    }

    /**
     * An empty address list, or a first address without a locality, yields an empty string, and
     * that string is still published.
     */
    private object LocalityMapper : Function<List<Address>, String> {

        override fun apply(addresses: List<Address>): String = extractLocality(addresses)

        private fun extractLocality(addresses: List<Address>): String {
            return addresses.firstOrNull()?.locality ?: ""
        }
    }

    companion object {

        /**
         * Serves as both the request code checked in onRequestPermissionsResult and the
         * not-granted marker returned by requestLocationPermission.
         */
        const val PERMISSION_REQUEST = 3
    }
}
