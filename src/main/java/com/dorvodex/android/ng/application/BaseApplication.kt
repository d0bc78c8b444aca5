/*
 * Application base that gets its graph objects through a Hilt entry point instead of field
 * injection: the dagger-android dispatching injector, an AppInitialiser and a FirebaseTracker.
 * onCreate stores itself in the companion, then runs the initialiser.
 */
package com.dorvodex.android.ng.application

import android.app.Application
import app.di.AppInitialiser
import com.dorvodex.android.analytics.FirebaseTracker
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

open class BaseApplication : Application(), HasAndroidInjector {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface AppComponent {
        fun getDispatchingInjector(): DispatchingAndroidInjector<Any>
        fun getInitializer(): AppInitialiser
        fun getFirebaseTracker(): FirebaseTracker
    }

    /**
     * Resolved on first access only, then cached.
     */
    val firebaseTracker: FirebaseTracker by lazy {
        EntryPointAccessors.fromApplication(this, AppComponent::class.java).getFirebaseTracker()
    }

    /**
     * Fetches the entry point again on every call.
     */
    override fun androidInjector(): AndroidInjector<Any> =
            EntryPointAccessors
                    .fromApplication(this, AppComponent::class.java)
                    .getDispatchingInjector()

    override fun onCreate() {
        super.onCreate()
        instance = this
        EntryPointAccessors
                .fromApplication(this, AppComponent::class.java)
                .getInitializer()
                .initialise(this)
    }

    companion object {
        /**
         * Assigned in onCreate before initialise runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
    }
}
