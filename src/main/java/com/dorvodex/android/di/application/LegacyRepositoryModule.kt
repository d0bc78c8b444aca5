/*
 * Builds Retrofit service proxies from the injected Retrofit and passes them, with the injected
 * DAOs, into three repository singletons. The service providers have no scope, so each injection
 * point calls retrofit.create again and gets its own proxy. Each repository is built once and
 * shared for the life of the singleton component.
 */
package com.dorvodex.android.di.application

import com.dorvodex.android.network.DeviceService
import com.dorvodex.android.network.JobDetailService
import com.dorvodex.android.network.SearchService
import com.dorvodex.android.network.UserService
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDao
import com.dorvodex.android.persistence.savedjob.SavedJobDao
import com.dorvodex.android.persistence.savedsearch.SavedAlertDao
import com.dorvodex.android.repository.jobdetails.JobDetailRepository
import com.dorvodex.android.repository.search.SearchRepository
import com.dorvodex.android.repository.user.UserRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class LegacyRepositoryModule {

    /**
     * No scope here, so every request for SearchService, including the one made when building
     * SearchRepository, runs retrofit.create again.
     */
    @Provides
    fun provideSearchService(retrofit: Retrofit): SearchService {
        return retrofit.create(SearchService::class.java)
    }

    @Provides
    fun provideJobDetailService(retrofit: Retrofit): JobDetailService {
        return retrofit.create(JobDetailService::class.java)
    }

    @Provides
    fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    @Provides
    fun provideDeviceService(retrofit: Retrofit): DeviceService {
        return retrofit.create(DeviceService::class.java)
    }

    @Provides
    @Singleton
    fun provideSearchRepository(
            searchService: SearchService,
            recentCombinedSearchDao: RecentCombinedSearchDao)
            : SearchRepository {
        // The constructor takes the DAO first and the service second, the reverse of this method's
        // parameter order.
        return SearchRepository(recentCombinedSearchDao, searchService)
    }

    @Provides
    @Singleton
    fun provideJobDetailRepository(jobDetailService: JobDetailService): JobDetailRepository {
        return JobDetailRepository(jobDetailService)
    }

    /**
     * UserRepository takes two services and two DAOs, and the argument order must match its
     * constructor exactly.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
            userService: UserService,
            deviceService: DeviceService,
            savedJobDao: SavedJobDao,
            savedAlertDao: SavedAlertDao
    ): UserRepository {
        return UserRepository(userService, deviceService, savedJobDao, savedAlertDao)
    }
}
