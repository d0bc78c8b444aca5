/*
 * Builds the Retrofit instances that services are created from. The primary and @SecondaryRetrofit
 * instances differ only in base URL. Each tries kotlinx-serialization converters restricted to
 * @Serializable types, then Gson for everything else, and takes call adapters from the Int-keyed
 * multibinding map. A third, @OkHttpClientAnnotation-qualified instance takes both converters and
 * adapters from multibound maps.
 */
package app.di3

import com.google.gson.Gson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import extensions.sortedValues
import app.feature.NetworkConfig
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializerOrNull
import java.lang.reflect.Type
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
open class NetworkModule {
    /**
     * This unqualified binding is the gsonConverterFactory parameter used below; it is not an
     * entry in the converter map read by buildRetrofit.
     */
    @Provides
    fun provideGsonConverterFactory(gson: Gson): Converter.Factory {
        return GsonConverterFactory.create(gson)
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        json: Json,
        okHttpClient: OkHttpClient,
        networkConfig: NetworkConfig,
        gsonConverterFactory: Converter.Factory,
        callAdapterFactories: MutableMap<Int, CallAdapter.Factory>
    ): Retrofit {
        // Retrofit asks converter factories in order and uses the first non-null result. Gson
        // accepts any type, so it sits after the SerializableTypes wrappers. For example, a
        // @Serializable response class is decoded by kotlinx, while a Gson-annotated model with no
        // serializer falls through to Gson.
        return Retrofit.Builder()
            .baseUrl(provideBaseUrl(networkConfig))
            .addConverterFactory(SerializableTypes(json, json.asConverterFactory("application/json".toMediaType())))
            .addConverterFactory(SerializableTypes(json, json.asConverterFactory("application/vnd.api+json".toMediaType())))
            .addConverterFactory(gsonConverterFactory)
            .apply { callAdapterFactories.sortedValues().forEach { addCallAdapterFactory(it) } }
            .client(okHttpClient)
            .build()
    }

    @SecondaryRetrofit
    @Provides
    @Singleton
    fun provideSecondaryRetrofit(
        json: Json,
        okHttpClient: OkHttpClient,
        networkConfig: NetworkConfig,
        gsonConverterFactory: Converter.Factory,
        callAdapterFactories: MutableMap<Int, CallAdapter.Factory>
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(provideSecondaryBaseUrl(networkConfig))
            .addConverterFactory(SerializableTypes(json, json.asConverterFactory("application/json".toMediaType())))
            .addConverterFactory(SerializableTypes(json, json.asConverterFactory("application/vnd.api+json".toMediaType())))
            .addConverterFactory(gsonConverterFactory)
            .apply { callAdapterFactories.sortedValues().forEach { addCallAdapterFactory(it) } }
            .client(okHttpClient)
            .build()
    }

    /**
     * Unscoped, so each injection builds a new Retrofit. Its converters come only from the
     * multibound map, added in the order sortedValues returns.
     */
    @Provides
    @OkHttpClientAnnotation
    fun buildRetrofit(
        okHttpClient: OkHttpClient,
        converterFactories: MutableMap<Int, Converter.Factory>,
        callAdapterFactories: MutableMap<Int, CallAdapter.Factory>,
        networkConfig: NetworkConfig
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(provideBaseUrl(networkConfig))
            .apply {
                converterFactories.sortedValues().forEach {
                    addConverterFactory(it)
                }
                callAdapterFactories.sortedValues().forEach { addCallAdapterFactory(it) }
            }
            .client(okHttpClient)
            .build()
    }

    /**
     * Joins the call adapter map under the largest Int key. create() sets no default scheduler, so
     * an Rx call runs on whichever thread subscribes.
     */
    @Provides
    @Singleton
    @IntoMap
    @IntKey(Integer.MAX_VALUE)
    fun provideCallAdapterFactory(): CallAdapter.Factory {
        return RxJava2CallAdapterFactory.create()
    }

    /**
     * Open and protected so a subclass module can point the Retrofit builds at another host.
     */
    protected open fun provideBaseUrl(config: NetworkConfig): HttpUrl {
        return config.baseUrl.toHttpUrl()
    }

    protected open fun provideSecondaryBaseUrl(config: NetworkConfig): HttpUrl {
        return config.secondaryBaseUrl.toHttpUrl()
    }
}

/**
 * Hands a type to the kotlinx-serialization converter only when it is @Serializable, so the Gson-annotated
 * models reach the Gson converter added after it.
 */
private class SerializableTypes(private val json: Json, private val delegate: Converter.Factory) : Converter.Factory() {
    /**
     * serializerOrNull yields null when no serializer can be found for the type, including a
     * generic type whose argument lacks one; such types are left for later factories.
     */
    private fun isSerializable(type: Type) = json.serializersModule.serializerOrNull(type) != null

    /**
     * Returning null tells Retrofit this factory declines the type, so it moves on to the next
     * converter in the chain.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
        if (isSerializable(type)) delegate.responseBodyConverter(type, annotations, retrofit) else null

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ) = if (isSerializable(type)) delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) else null
}
