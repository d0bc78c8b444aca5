package app.di3

import javax.inject.Qualifier

/** The Retrofit built on NetworkConfig.secondaryBaseUrl. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SecondaryRetrofit

/** The Retrofit built from the multibound converter and call adapter factories. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OkHttpClientAnnotation
