package app.di3

import android.app.Application
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PlacesModule {
    /**
     * initialize must run before createClient, which otherwise throws IllegalStateException.
     */
    @Provides
    @Singleton
    fun providePlacesClient(application : Application): PlacesClient{
        Places.initialize(application, "YOUR_PLACES_API_KEY")
        return Places.createClient(application)
    }

}
