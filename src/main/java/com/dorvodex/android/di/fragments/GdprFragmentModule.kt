/*
 * Gives one LifecycleManager per fragment-scoped component, built around the injected
 * GdprFragment. Unlike the other fragment modules, it also adds @Scoped(ScopeType.Fragment).
 */
package com.dorvodex.android.di.fragments

import com.dorvodex.android.di.FragmentScope
import com.dorvodex.android.di.ScopeType
import com.dorvodex.android.di.Scoped
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.presentation.gdpr.GdprFragment
import dagger.Module
import dagger.Provides

@Module
class GdprFragmentModule {
    @FragmentScope
    @Scoped(ScopeType.Fragment)
    @Provides
    fun provideFragmentLifecycleManager(fragment: GdprFragment): LifecycleManager = LifecycleManager(fragment)
}
