/*
 * Gives SearchFormActivity's component a qualified LifecycleManager and EventBus, each created
 * once per activity component and shared by everything injected from it.
 */
package com.dorvodex.android.di.activities

import com.dorvodex.android.di.ActivityScope
import com.dorvodex.android.di.ScopeType
import com.dorvodex.android.di.Scoped
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.ng.presentation.search.SearchFormActivity

import dagger.Module
import dagger.Provides

@Module
class SearchFormActivityModule {

    @ActivityScope
    @Scoped(ScopeType.Activity)
    @Provides
    fun provideFragmentLifecycleManager(activity: SearchFormActivity): LifecycleManager {
        return LifecycleManager(activity)
    }

    @ActivityScope
    @Scoped(ScopeType.Activity)
    @Provides
    fun provideEventBus(): EventBus {
        return EventBus()
    }
}
