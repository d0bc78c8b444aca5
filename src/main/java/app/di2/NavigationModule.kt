/*
 * Binds one non-sticky EventBus tied to NavigationActivity per activity scope, so every injection
 * within one activity shares that instance.
 */
package app.di2

import com.dorvodex.android.presentation.activities.NavigationActivity
import app.eventbus.EventBus
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.scopes.ActivityScoped

@Module
@InstallIn(ActivityComponent::class)
class NavigationModule {

    @Provides
    @ActivityScoped
    fun provideEventBus(): EventBus = EventBus(NavigationActivity::class, sticky = false)

}
