/*
 * Supplies the two JSON libraries used by Retrofit conversion: a default Gson and a kotlinx Json
 * instance.
 */
package app.di3

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
class JsonModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun provideJson(): Json {
        // Lenient parsing plus skipping unknown keys means extra server fields are dropped instead
        // of failing decoding.
        return Json{
            isLenient = true
            ignoreUnknownKeys = true
        }
    }
}
