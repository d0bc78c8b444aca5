/*
 * Supplies the Places SDK client, initializing the SDK before creating it.
 */
package app.di3

import android.app.Application
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PlacesModule {
    @Provides
    @Singleton
    fun providePlacesClient(application : Application): PlacesClient{
        // createClient throws IllegalStateException if Places has not been initialized, so this
        // call must come first.
        Places.initialize(application, "YOUR_PLACES_API_KEY")
        return Places.createClient(application)
    }

}
