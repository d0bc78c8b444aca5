/*
 * Combines a @Provides class with a nested @Binds interface through includes, because @Binds
 * methods must be abstract. The LifecycleManager is fragment-scoped, and the same
 * DashboardFragment is exposed as a LifecycleOwner under @Named("FragmentScope").
 */
package com.dorvodex.android.di.fragments

import androidx.lifecycle.LifecycleOwner
import com.dorvodex.android.di.FragmentScope
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.presentation.search.fragments.DashboardFragment
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module(includes = [DashboardFragmentModule.BindsModule::class])
class DashboardFragmentModule {
    @FragmentScope
    @Provides
    fun provideLifecycleManager(fragment: DashboardFragment) = LifecycleManager(fragment)

    @Module
    interface BindsModule {
        // An alias only: no new object is made, and injecting the named LifecycleOwner gives back
        // the fragment itself.
        @Binds
        @Named("FragmentScope")
        fun provideLifecycleOwner(fragment: DashboardFragment): LifecycleOwner
    }
}
