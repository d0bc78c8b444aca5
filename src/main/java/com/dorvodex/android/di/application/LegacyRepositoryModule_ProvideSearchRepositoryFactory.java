/*
 * Assembles a SearchRepository from a SearchService and a RecentCombinedSearchDao, both taken from
 * providers, by calling LegacyRepositoryModule.provideSearchRepository. get() forwards to
 * provideInstance, which resolves the two dependencies and hands them to the proxy method that
 * invokes the module and rejects a null result. Nothing is cached between calls.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.network.SearchService;
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDao;
import com.dorvodex.android.repository.search.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyRepositoryModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final LegacyRepositoryModule module;

  private final Provider<SearchService> searchServiceProvider;

  /**
   * Kept as a Provider so the DAO is not obtained until a repository is actually requested.
   */
  private final Provider<RecentCombinedSearchDao> recentCombinedSearchDaoProvider;

  public LegacyRepositoryModule_ProvideSearchRepositoryFactory(LegacyRepositoryModule module,
      Provider<SearchService> searchServiceProvider,
      Provider<RecentCombinedSearchDao> recentCombinedSearchDaoProvider) {
    this.module = module;
    this.searchServiceProvider = searchServiceProvider;
    this.recentCombinedSearchDaoProvider = recentCombinedSearchDaoProvider;
  }

  @Override
  public SearchRepository get() {
    return provideInstance(module, searchServiceProvider, recentCombinedSearchDaoProvider);
  }

  public static SearchRepository provideInstance(LegacyRepositoryModule module,
      Provider<SearchService> searchServiceProvider,
      Provider<RecentCombinedSearchDao> recentCombinedSearchDaoProvider) {
    // Java evaluates these arguments left to right, so the SearchService is resolved before the
    // DAO; if the service provider throws, the DAO provider is never called.
    return proxyProvideSearchRepository(module, searchServiceProvider.get(), recentCombinedSearchDaoProvider.get());
  }

  public static LegacyRepositoryModule_ProvideSearchRepositoryFactory create(
      LegacyRepositoryModule module, Provider<SearchService> searchServiceProvider,
      Provider<RecentCombinedSearchDao> recentCombinedSearchDaoProvider) {
    return new LegacyRepositoryModule_ProvideSearchRepositoryFactory(module, searchServiceProvider, recentCombinedSearchDaoProvider);
  }

  public static SearchRepository proxyProvideSearchRepository(LegacyRepositoryModule instance,
      SearchService searchService, RecentCombinedSearchDao recentCombinedSearchDao) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchRepository(searchService, recentCombinedSearchDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
