/*
 * Turns Retrofit service interfaces into app-wide singletons for injection. Every service except
 * ProfileApi is created from the default Retrofit, so it shares that instance's base URL,
 * converters and call adapters. ProfileApi comes from the @SecondaryRetrofit instance, so it
 * targets the secondary base URL. Dagger binds each provider by its return type, so a method's
 * name has no effect on which interface a caller receives.
 */
package app.di3

import app.auth2.AuthApi
import autocomplete.AutocompleteApi
import com.dorvodex.android.features.jobdetail.data.network.JobDetailService
import com.dorvodex.android.features.myjobs.data.network.MyJobsService
import com.dorvodex.android.features.notifications.data.network.DeviceService
import com.dorvodex.android.features.nps.data.network.FeedbackService
import com.dorvodex.android.features.recentsearches.data.network.BatchJobCountService
import com.dorvodex.android.features.salary.data.network.SalaryGraphService
import com.dorvodex.android.features.quanoza.data.network.QuanoZaService
import com.dorvodex.android.features.search.data.network.JobSearchService
import com.dorvodex.android.features.versioncheck.data.network.BootstrapService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.download.ProfileApi
import app.reminder.ReminderApi
import retrofit2.Retrofit
import app.searchparams.data.SearchParamsSuggestionService
import app.analytics.tracking.AnalyticaApi
import app.network.api.UserApi

@Module
@InstallIn(SingletonComponent::class)
class ApiServiceModule {

    /**
     * Retrofit parses each interface method's annotations lazily on its first invocation unless
     * validateEagerly is set, so a bad annotation surfaces when that method is called, not when
     * the proxy is created here.
     */
    @Provides
    @Singleton
    fun provideSearchApi(retrofit: Retrofit): AnalyticaApi {
        // create throws IllegalArgumentException when given a class that is not an interface.
        return retrofit.create(AnalyticaApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAccountApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCompanyApi(retrofit: Retrofit): AutocompleteApi {
        return retrofit.create(AutocompleteApi::class.java)
    }

    @Provides
    @Singleton
    fun provideBatchJobCountService(retrofit: Retrofit): BatchJobCountService {
        return retrofit.create(BatchJobCountService::class.java)
    }

    @Provides
    @Singleton
    fun provideBootstrapService(retrofit: Retrofit): BootstrapService {
        return retrofit.create(BootstrapService::class.java)
    }

    @Provides
    @Singleton
    fun provideDeviceService(retrofit: Retrofit): DeviceService {
        return retrofit.create(DeviceService::class.java)
    }

    @Provides
    @Singleton
    fun provideFeedbackService(retrofit: Retrofit): FeedbackService {
        return retrofit.create(FeedbackService::class.java)
    }

    @Provides
    @Singleton
    fun provideQuanoZaService(retrofit: Retrofit): QuanoZaService {
        return retrofit.create(QuanoZaService::class.java)
    }

    @Singleton
    @Provides
    fun provideJobDetailService(retrofit: Retrofit): JobDetailService {
        return retrofit.create(JobDetailService::class.java)
    }

    @Provides
    @Singleton
    fun provideMyJobsService(retrofit: Retrofit): MyJobsService {
        return retrofit.create(MyJobsService::class.java)
    }

    @Provides
    @Singleton
    fun provideProfileService(@SecondaryRetrofit profileRetrofit: Retrofit): ProfileApi {
        return profileRetrofit.create(ProfileApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMessagingApi(retrofit: Retrofit): ReminderApi {
        return retrofit.create(ReminderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSalaryGraphService(retrofit: Retrofit): SalaryGraphService =
        retrofit.create(SalaryGraphService::class.java)

    @Provides
    @Singleton
    fun provideAlertsApi(retrofit: Retrofit) : SearchParamsSuggestionService =
        retrofit.create(SearchParamsSuggestionService::class.java)

    @Provides
    @Singleton
    fun provideJobSearchService(retrofit: Retrofit) : JobSearchService =
        retrofit.create(JobSearchService::class.java)

    @Provides
    @Singleton
    fun provideTrackingApi(retrofit: Retrofit): UserApi{
        return retrofit.create(UserApi::class.java)
    }
}
