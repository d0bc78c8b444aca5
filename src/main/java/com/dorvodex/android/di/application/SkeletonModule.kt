/*
 * @DisableInstallInCheck lets Hilt accept this module without @InstallIn; it gives one EventBus
 * per activity-scoped component.
 */
package com.dorvodex.android.di.application

import com.dorvodex.android.di.ActivityScope
import com.dorvodex.android.ng.events.EventBus
import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck
import dagger.Provides

@DisableInstallInCheck
@Module
class SkeletonModule {

    @ActivityScope
    @Provides
    fun provideEventBus(): EventBus {
        return EventBus()
    }
}
