package com.dorvodex.android.ng.application

import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Access to application singletons for code that Hilt does not inject.
 */
object App {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun firebaseTracker(): FirebaseTracker
        fun branchTracker(): BranchTracker
        fun salesforceTracker(): SalesforceTracker
    }

    /**
     * Throws if called before the application's onCreate has run.
     */
    fun requireDependencies(): Dependencies =
        EntryPointAccessors.fromApplication(BaseApplication.instance, Dependencies::class.java)
}
