package app.di2

import com.dorvodex.android.presentation.activities.NavigationActivity
import app.eventbus.EventBus

class NavigationModule {

    /**
     * Each call builds a new EventBus for NavigationActivity, with sticky off.
     */
    fun provideEventBus(): EventBus = EventBus(NavigationActivity::class, sticky = false)

}
