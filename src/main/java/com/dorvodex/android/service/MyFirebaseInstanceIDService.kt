/*
 * Reacts to Firebase instance ID token refreshes by storing the new token in the app preferences
 * and reporting it to the backend device endpoint. The HTTP stack is built lazily as a chain: the
 * first `getDeviceService` call creates the Retrofit instance, which creates the OkHttp client,
 * which reads `app.prefs`. All three are therefore built only when a token is first sent, after
 * the service has a context. The request is fire-and-forget, and failures are only logged.
 */
package com.dorvodex.android.service

import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.google.gson.Gson
import com.dorvodex.android.network.DeviceService
import com.dorvodex.android.network.models.UpdateDeviceBody
import com.dorvodex.android.presentation.AuthInterceptor
import com.dorvodex.android.presentation.JoraApp
import com.readystatesoftware.chuck.ChuckInterceptor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MyFirebaseInstanceIDService : FirebaseInstanceIdService() {

    companion object {
        private const val TAG = "MyFirebaseIIDService"
    }

    /**
     * Lazy because `applicationContext` is not usable until the service is attached. The cast
     * throws if the application object is not a `JoraApp`.
     */
    private val appLazy = lazy { applicationContext as JoraApp }
    val app: JoraApp by appLazy


    /**
     * Puts `AuthInterceptor`, built from the app prefs, ahead of the Chuck inspection interceptor
     * on every request this client sends.
     */
    private val okhttpClientLazy = lazy {
        OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(app.prefs))
            .addInterceptor(ChuckInterceptor(this@MyFirebaseInstanceIDService))
            .build()
    }

    private fun getOkhttpClient() = okhttpClientLazy.value

    /**
     * The Gson converter and the RxJava2 call adapter let `DeviceService` methods return Rx types
     * with JSON bodies.
     */
    private val firebaseTokenRetrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl("https://au.jobsite.example/api/v3/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getOkhttpClient())
            .build()
    }

    private fun getFirebaseTokenRetrofit() = firebaseTokenRetrofitLazy.value

    /**
     * Created once per service instance and reused for later token refreshes.
     */
    private val deviceServiceLazy =
        lazy { getFirebaseTokenRetrofit().create(DeviceService::class.java) }

    private fun getDeviceService() = deviceServiceLazy.value

    override fun onTokenRefresh() {
        // The token can be null here; it is passed on unchanged.
        val refreshedToken = FirebaseInstanceId.getInstance().token
        Log.d(TAG, "Refreshed token: $refreshedToken")
        sendTokenToServer(refreshedToken)
    }

    private fun sendTokenToServer(token: String?) {
        // Saved before the request, so the preference holds the token even if the upload fails.
        app.prefs.firebaseMessagingToken = token
        getDeviceService().updateDevice(
            app.prefs.deviceId,
            app.prefs.siteId,
            RequestBody.create(
                MediaType.parse("application/vnd.api+json"),
                Gson().toJson(
                    UpdateDeviceBody(
                        UpdateDeviceBody.Data(
                            "Android",
                            UpdateDeviceBody.Data.Attributes(
                                userId = app.prefs.userId.orEmpty(),
                                token = token.orEmpty(),
                                savedSearchEnabled = app.prefs.savedSearchPushEnabled,
                                obroNixEnabled = app.prefs.obroNixPushEnabled
                            )
                        )
                    )
                )
            )
        ).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Log.e(TAG, "Failed to update device token", it) })
    }
}
