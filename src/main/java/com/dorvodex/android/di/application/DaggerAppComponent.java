/*
 * Builds the app's object graph by hand from providers. A root component holds the app-wide
 * singletons: preferences, the OkHttp and Retrofit stack, the databases and DAOs, the
 * repositories, analytics, and the shared stores. Seven nested activity subcomponents add
 * per-activity objects such as an EventBus, view models and lifecycle managers. inject(JoraApp)
 * gives the app a dispatcher keyed by activity class; for each activity it takes a new builder,
 * seeds the activity, builds the subcomponent and fills the fields. Activities that host fragments
 * get a fragment dispatcher built the same way. DoubleCheck-wrapped objects are made once per
 * owning component; the rest are built fresh on each injection.
 */
package com.dorvodex.android.di.application;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvodex.android.di.SearchFactory;
import com.dorvodex.android.di.SearchFactory_Factory;
import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.di.UserFactory_Factory;
import com.dorvodex.android.di.activities.ActivityBindings_BindCountryPickerActivity;
import com.dorvodex.android.di.activities.ActivityBindings_BindJobDetailActivity;
import com.dorvodex.android.di.activities.ActivityBindings_BindLoginSignupActivity;
import com.dorvodex.android.di.activities.ActivityBindings_BindNavigationActivity;
import com.dorvodex.android.di.activities.ActivityBindings_BindSearchFormActivity;
import com.dorvodex.android.di.activities.ActivityBindings_BindUploadResumeOverlayActivity;
import com.dorvodex.android.di.activities.ActivityBindings_BindWebViewActivity;
import com.dorvodex.android.di.activities.AuthenticationActivityFragmentBindings_BindForgotPasswordFragment;
import com.dorvodex.android.di.activities.AuthenticationActivityFragmentBindings_BindLoginSignupFragment;
import com.dorvodex.android.di.activities.JobDetailsActivityFragmentBindings;
import com.dorvodex.android.di.activities.JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment;
import com.dorvodex.android.di.activities.JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment;
import com.dorvodex.android.di.activities.JobDetailsActivityFragmentBindings_ProvideLifecycleManagerFactory;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindGdprFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment;
import com.dorvodex.android.di.activities.NavigationActivityFragmentBindings_ProvideLifecycleManagerFactory;
import com.dorvodex.android.di.activities.SearchFormActivityModule;
import com.dorvodex.android.di.activities.SearchFormActivityModule_ProvideFragmentLifecycleManagerFactory;
import com.dorvodex.android.di.activities.SearchViewModelModule;
import com.dorvodex.android.di.activities.SearchViewModelModule_ProvideSearchViewModelFactory;
import com.dorvodex.android.di.activities.UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment;
import com.dorvodex.android.di.activities.UserViewModelModule;
import com.dorvodex.android.di.activities.UserViewModelModule_ProvideUserViewModelFactory;
import com.dorvodex.android.di.activities.WebViewActivityFragmentBindings_BindWebViewFragment;
import com.dorvodex.android.di.fragments.DashboardFragmentModule;
import com.dorvodex.android.di.fragments.DashboardFragmentModule_ProvideLifecycleManagerFactory;
import com.dorvodex.android.di.fragments.GdprFragmentModule;
import com.dorvodex.android.di.fragments.GdprFragmentModule_ProvideFragmentLifecycleManagerFactory;
import com.dorvodex.android.di.fragments.SearchResultsFragmentModule;
import com.dorvodex.android.di.fragments.SearchResultsFragmentModule_ProvideFragmentLifecycleManagerFactory;
import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.interactors.dashboard.DashboardUserBehaviourTracker;
import com.dorvodex.android.ng.interactors.dashboard.FreshJobInteractor;
import com.dorvodex.android.ng.interactors.dashboard.ObroNixStoreManager;
import com.dorvodex.android.ng.interactors.dashboard.HomeInteractor;
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchInteractor;
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchStoreManager;
import com.dorvodex.android.ng.interactors.gdpr.GdprActivityInteractor;
import com.dorvodex.android.ng.interactors.gdpr.GdprInteractor;
import com.dorvodex.android.ng.interactors.glue.JobSearchStoreManualManager;
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailInteractor;
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailStoreManager;
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailStoreManager_Factory;
import com.dorvodex.android.ng.interactors.jobdetail.JobDetailUserBehaviourTracker;
import com.dorvodex.android.ng.interactors.search.AutocompleteInteractor;
import com.dorvodex.android.ng.interactors.search.GeoLocationInteractor;
import com.dorvodex.android.ng.interactors.search.SearchFormInteractor;
import com.dorvodex.android.ng.interactors.searchresult.RatingDialogManager;
import com.dorvodex.android.ng.interactors.searchresult.SaveSearchInteractor;
import com.dorvodex.android.ng.interactors.searchresult.SearchInteractor;
import com.dorvodex.android.ng.interactors.searchresult.SearchStoreManager;
import com.dorvodex.android.ng.interactors.searchresult.SearchStoreManager_Factory;
import com.dorvodex.android.ng.interactors.searchresult.SerpContentCoordinator;
import com.dorvodex.android.ng.interactors.searchresult.SerpErrorInteractor;
import com.dorvodex.android.ng.interactors.searchresult.SerpJobListInteractor;
import com.dorvodex.android.ng.interactors.searchresult.SerpNavigator;
import com.dorvodex.android.ng.interactors.searchresult.SerpUserBehaviourTracker;
import com.dorvodex.android.ng.interactors.sol.SolFreshJobInteractor;
import com.dorvodex.android.ng.interactors.sol.SolJobDetailInteractor;
import com.dorvodex.android.ng.interactors.sol.SolSerpInteractor;
import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.ng.network.AutocompleteApi;
import com.dorvodex.android.ng.network.autocomplete.AutocompleteRepository;
import com.dorvodex.android.ng.presentation.gdpr.GdprPresenter;
import com.dorvodex.android.ng.presentation.jobdetail.JobDetailErrorPresenter;
import com.dorvodex.android.ng.presentation.search.SearchFormActivity;
import com.dorvodex.android.ng.presentation.search.SearchFormActivity_MembersInjector;
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore;
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore_Factory;
import com.dorvodex.android.ng.stores.dashboard.RecentSearchStore;
import com.dorvodex.android.ng.stores.dashboard.RecentSearchStore_Factory;
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore;
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore_Factory;
import com.dorvodex.android.ng.stores.search.SearchParamsStore;
import com.dorvodex.android.ng.stores.search.SearchParamsStore_Factory;
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore;
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore_Factory;
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDB;
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearchDao;
import com.dorvodex.android.persistence.savedjob.SavedJobDB;
import com.dorvodex.android.persistence.savedjob.SavedJobDao;
import com.dorvodex.android.persistence.savedsearch.SavedAlertDao;
import com.dorvodex.android.persistence.savedsearch.QuanoZaDB;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.JoraApp;
import com.dorvodex.android.presentation.JoraApp_MembersInjector;
import com.dorvodex.android.presentation.activities.AuthenticateActivity;
import com.dorvodex.android.presentation.activities.AuthenticateActivity_MembersInjector;
import com.dorvodex.android.presentation.activities.CountryPickerActivity;
import com.dorvodex.android.presentation.activities.CountryPickerActivity_MembersInjector;
import com.dorvodex.android.presentation.activities.NavigationActivity;
import com.dorvodex.android.presentation.activities.NavigationActivity_MembersInjector;
import com.dorvodex.android.presentation.activities.UploadResumeOverlayActivity;
import com.dorvodex.android.presentation.activities.UploadResumeOverlayActivity_MembersInjector;
import com.dorvodex.android.presentation.activities.WebViewActivity;
import com.dorvodex.android.presentation.activities.WebViewActivity_MembersInjector;
import com.dorvodex.android.presentation.gdpr.GdprFragment;
import com.dorvodex.android.presentation.gdpr.GdprFragment_MembersInjector;
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity;
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity_MembersInjector;
import com.dorvodex.android.presentation.myalerts.MyAlertsFragment;
import com.dorvodex.android.presentation.myalerts.MyAlertsFragmentContainer;
import com.dorvodex.android.presentation.myalerts.MyAlertsFragmentContainer_MembersInjector;
import com.dorvodex.android.presentation.myalerts.MyAlertsFragment_MembersInjector;
import com.dorvodex.android.presentation.myjobs.MyJobsFragment;
import com.dorvodex.android.presentation.myjobs.MyJobsFragmentContainer;
import com.dorvodex.android.presentation.myjobs.MyJobsFragmentContainer_MembersInjector;
import com.dorvodex.android.presentation.myjobs.MyJobsFragment_MembersInjector;
import com.dorvodex.android.presentation.myjobs.SignedOutFragment;
import com.dorvodex.android.presentation.myjobs.SignedOutFragment_MembersInjector;
import com.dorvodex.android.presentation.myprofile.MyProfileFragment;
import com.dorvodex.android.presentation.myprofile.MyProfileFragmentContainer;
import com.dorvodex.android.presentation.myprofile.MyProfileFragmentContainer_MembersInjector;
import com.dorvodex.android.presentation.myprofile.MyProfileFragment_MembersInjector;
import com.dorvodex.android.presentation.myprofile.MyProfileSignedOutFragment;
import com.dorvodex.android.presentation.myprofile.MyProfileSignedOutFragment_MembersInjector;
import com.dorvodex.android.presentation.myprofile.UploadCVSignedOutFragment;
import com.dorvodex.android.presentation.myprofile.UploadCVSignedOutFragment_MembersInjector;
import com.dorvodex.android.presentation.myprofile.notifications.NotificationsFragment;
import com.dorvodex.android.presentation.myprofile.notifications.NotificationsFragment_MembersInjector;
import com.dorvodex.android.presentation.search.SearchViewModel;
import com.dorvodex.android.presentation.search.fragments.DashboardFragment;
import com.dorvodex.android.presentation.search.fragments.DashboardFragment_MembersInjector;
import com.dorvodex.android.presentation.search.fragments.HomeFragmentContainer;
import com.dorvodex.android.presentation.search.fragments.HomeFragmentContainer_MembersInjector;
import com.dorvodex.android.presentation.teltevo.RefineListFragment;
import com.dorvodex.android.presentation.teltevo.RefineListFragment_MembersInjector;
import com.dorvodex.android.presentation.teltevo.RefineSearchFragment;
import com.dorvodex.android.presentation.teltevo.RefineSearchFragment_MembersInjector;
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment;
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment_MembersInjector;
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment;
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment_MembersInjector;
import com.dorvodex.android.presentation.user.AuthenticateFragment;
import com.dorvodex.android.presentation.user.AuthenticateFragment_MembersInjector;
import com.dorvodex.android.presentation.user.ForgotPasswordResendConfirmationFragment;
import com.dorvodex.android.presentation.user.ForgotPasswordResendConfirmationFragment_MembersInjector;
import com.dorvodex.android.presentation.user.UserViewModel;
import com.dorvodex.android.presentation.webview.WebViewFragment;
import com.dorvodex.android.presentation.webview.WebViewFragment_MembersInjector;
import com.dorvodex.android.repository.analytics.AnalyticaRepository;
import com.dorvodex.android.repository.jobdetails.JobDetailRepository;
import com.dorvodex.android.repository.search.SearchRepository;
import com.dorvodex.android.repository.user.UserRepository;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The root component. Its fields hold the app-wide providers, and its private inner classes are
 * the per-activity and per-fragment subcomponents, which reach those fields through
 * DaggerAppComponent.this. The constructor is private, so the only way to get an instance is
 * builder() followed by build().
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each of the seven builder providers returns a brand-new subcomponent builder on every get.
     * So every activity injection builds its own subcomponent with its own activity-level
     * singletons, and nothing scoped to one activity instance carries over to the next instance of
     * the same activity.
     */
    private Provider<ActivityBindings_BindNavigationActivity.NavigationActivitySubcomponent.Builder> navigationActivityBuilderProvider;
    private Provider<ActivityBindings_BindSearchFormActivity.SearchFormActivitySubcomponent.Builder> searchFormActivityBuilderProvider;
    private Provider<ActivityBindings_BindJobDetailActivity.JobDetailActivitySubcomponent.Builder> jobDetailActivityBuilderProvider;
    private Provider<ActivityBindings_BindLoginSignupActivity.AuthenticateActivitySubcomponent.Builder> authenticateActivityBuilderProvider;
    private Provider<ActivityBindings_BindCountryPickerActivity.CountryPickerActivitySubcomponent.Builder> countryPickerActivityBuilderProvider;
    private Provider<ActivityBindings_BindWebViewActivity.WebViewActivitySubcomponent.Builder> webViewActivityBuilderProvider;
    private Provider<ActivityBindings_BindUploadResumeOverlayActivity.UploadResumeOverlayActivitySubcomponent.Builder> uploadResumeOverlayActivityBuilderProvider;
    /**
     * Fixed-instance provider over builder.application. Factories that need the app take this
     * provider; injections that set the app directly read the plain app field instead, and both
     * yield the same object.
     */
    private Provider<JoraApp> joraAppProvider;
    /**
     * DoubleCheck keeps the result of the first get. One preferences object is therefore shared by
     * the network stack, the repositories, the stores and every subcomponent for as long as this
     * component lives.
     */
    private Provider<AppPreferences> appPreferencesProvider;
    /**
     * Unscoped, so every get calls the module again. Its only reader is the converter factory's
     * DoubleCheck provider, so on the normal path it is asked once, when that converter is first
     * created.
     */
    private LegacyNetworkModule_ProvideGsonFactory gsonProvider;
    private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;
    private Provider<RxJava2CallAdapterFactory> provideRxCallAdapterFactoryProvider;
    /**
     * Retrofit used by the refresh authenticator. It is not given provideOkHttpProvider, which
     * keeps the graph free of a loop: the OkHttp client depends on the authenticator, and the
     * authenticator depends on this Retrofit.
     */
    private LegacyNetworkModule_ProvideRefreshAuthRetrofitFactory provideRefreshAuthRetrofitProvider;
    /**
     * The authenticator and both interceptors are unscoped factories. They are pulled only when
     * the OkHttp singleton is first built, so in practice the client holds one of each.
     */
    private OkHttpModule_ProvideRefreshAuthenticatorFactory provideRefreshAuthenticatorProvider;
    private OkHttpModule_ProvideAuthInterceptorFactory provideAuthInterceptorProvider;
    private OkHttpModule_ProvideChuckInterceptorFactory provideChuckInterceptorProvider;
    /**
     * A MapFactory whose get builds a new map and calls get on each entry's provider. Every call
     * therefore yields new interceptor objects; only the client singleton's first build reads it
     * here.
     */
    private Provider<Map<Integer, Interceptor>> mapOfIntegerAndInterceptorProvider;
    /**
     * Singleton client shared by every Retrofit-based service through provideRetrofitProvider.
     */
    private Provider<OkHttpClient> provideOkHttpProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    /**
     * Unscoped service factories: each get makes a service from the singleton Retrofit. Each one
     * is read only by a singleton repository provider, so each repository keeps the single service
     * it received when it was first built.
     */
    private LegacyRepositoryModule_ProvideUserServiceFactory provideUserServiceProvider;
    private LegacyRepositoryModule_ProvideDeviceServiceFactory provideDeviceServiceProvider;
    /**
     * Two database and DAO pairs, one for saved jobs and one for QuanoZa. Both databases and both
     * DAOs are singletons, and the two DAOs are what the user repository consumes.
     */
    private Provider<SavedJobDB> provideSavedJobDBProvider;
    private Provider<SavedJobDao> provideSavedJobDaoProvider;
    private Provider<QuanoZaDB> provideQuanoZaDBProvider;
    private Provider<SavedAlertDao> provideQuanoZaDaoProvider;
    private Provider<UserRepository> provideUserRepositoryProvider;
    /**
     * Google Analytics tracker singleton built from the app. getGATracker hands out this same
     * instance every time.
     */
    private Provider<Tracker> provideGoogleAnalyticsTrackerProvider;
    private LegacyAnalyticsModule_ProvideAnalyticaServiceFactory provideAnalyticaServiceProvider;
    private Provider<AnalyticaRepository> provideAnalyticsRepositoryProvider;
    private LegacyRepositoryModule_ProvideSearchServiceFactory provideSearchServiceProvider;
    /**
     * Recent combined-search database. It is built from the app and from preferences, so creating
     * it also creates preferences if nothing has done so yet.
     */
    private Provider<RecentCombinedSearchDB> provideRecentCombinedSearchDBProvider;
    private Provider<RecentCombinedSearchDao> provideRecentCombinedSearchDaoProvider;
    private Provider<SearchRepository> provideSearchRepositoryProvider;
    /**
     * App-wide store singletons. Unlike the activity-level objects, they outlive any one activity
     * and are shared by every activity and fragment subcomponent.
     */
    private Provider<JobSearchStore> provideJobSearchStoreProvider;
    private Provider<ObroNixStore> provideObroNixStoreProvider;
    private Provider<SearchParamsStore> provideSearchParamsStoreProvider;
    private Provider<RecentSearchStore> provideRecentSearchStoreProvider;
    private Provider<AutocompleteApi> provideAutocompleteApi$app_jobsdbReleaseProvider;
    private Provider<JobDetailStore> provideJobDetailStoreProvider;
    private LegacyRepositoryModule_ProvideJobDetailServiceFactory provideJobDetailServiceProvider;
    private Provider<JobDetailRepository> provideJobDetailRepositoryProvider;
    /**
     * Kept as a plain field because getFirebaseTracker calls the module method directly on each
     * call, with no provider in between.
     */
    private LegacyAnalyticsModule legacyAnalyticsModule;
    /**
     * The same application object that joraAppProvider wraps. The many injectApp calls in the
     * subcomponents read this field.
     */
    private JoraApp app;

    /**
     * Called only from AppComponentBuilder.build, after that method has filled in every module and
     * checked the application. Every builder field that initialize reads is therefore non-null.
     */
    private DaggerAppComponent(AppComponentBuilder builder) {
        this.initialize(builder);
    }

    /**
     * Entry point for the app. Callers pass the application through application(...) and then call
     * build(); building without an application throws IllegalStateException.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Builds a new seven-entry map on each call. Keys are exact activity classes and values are
     * the builder providers assigned in initialize. For example, a NavigationActivity resolves to
     * navigationActivityBuilderProvider.
     */
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap() {
        // The raw Provider casts let each specifically typed builder provider sit in a map typed
        // to AndroidInjector.Factory providers. Each builder overrides seedInstance and build,
        // which is all the dispatcher uses from them.
        return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(7).put(NavigationActivity.class, (Provider) this.navigationActivityBuilderProvider).put(SearchFormActivity.class, (Provider) this.searchFormActivityBuilderProvider).put(JobDetailActivity.class, (Provider) this.jobDetailActivityBuilderProvider).put(AuthenticateActivity.class, (Provider) this.authenticateActivityBuilderProvider).put(CountryPickerActivity.class, (Provider) this.countryPickerActivityBuilderProvider).put(WebViewActivity.class, (Provider) this.webViewActivityBuilderProvider).put(UploadResumeOverlayActivity.class, (Provider) this.uploadResumeOverlayActivityBuilderProvider).build();
    }

    /**
     * Wraps the map in dagger.android's dispatcher. Given an activity, it looks up that object's
     * class, takes a new builder from the matching provider, seeds the activity, builds the
     * subcomponent and injects it. An activity class that is not among the seven keys cannot be
     * injected through this dispatcher.
     */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.activityInjectorMap());
    }

    /**
     * Assigns the app-level providers in dependency order. Each create call captures the provider
     * objects it receives at that moment. A provider must therefore be assigned before any line
     * that passes it on; moving the Retrofit line below the service lines, for example, would hand
     * those factories a null field.
     */
    private void initialize(final AppComponentBuilder builder) {
        // The builder providers are anonymous classes because the builders are inner classes.
        // Creating them inside this instance ties each subcomponent to this component's
        // singletons.
        this.navigationActivityBuilderProvider = new Provider<ActivityBindings_BindNavigationActivity.NavigationActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindings_BindNavigationActivity.NavigationActivitySubcomponent.Builder get() {
                return new DaggerAppComponent.NavigationActivitySubcomponentBuilder();
            }
        };
        this.searchFormActivityBuilderProvider = new Provider<ActivityBindings_BindSearchFormActivity.SearchFormActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindings_BindSearchFormActivity.SearchFormActivitySubcomponent.Builder get() {
                return new DaggerAppComponent.SearchFormActivitySubcomponentBuilder();
            }
        };
        this.jobDetailActivityBuilderProvider = new Provider<ActivityBindings_BindJobDetailActivity.JobDetailActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindings_BindJobDetailActivity.JobDetailActivitySubcomponent.Builder get() {
                return new DaggerAppComponent.JobDetailActivitySubcomponentBuilder();
            }
        };
        // Builder for AuthenticateActivity. The binding is named LoginSignup, but the key in
        // activityInjectorMap is AuthenticateActivity.class, and that key is what the dispatcher
        // matches.
        this.authenticateActivityBuilderProvider = new Provider<ActivityBindings_BindLoginSignupActivity.AuthenticateActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindings_BindLoginSignupActivity.AuthenticateActivitySubcomponent.Builder get() {
                return new DaggerAppComponent.AuthenticateActivitySubcomponentBuilder();
            }
        };
        this.countryPickerActivityBuilderProvider = new Provider<ActivityBindings_BindCountryPickerActivity.CountryPickerActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindings_BindCountryPickerActivity.CountryPickerActivitySubcomponent.Builder get() {
                return new DaggerAppComponent.CountryPickerActivitySubcomponentBuilder();
            }
        };
        this.webViewActivityBuilderProvider = new Provider<ActivityBindings_BindWebViewActivity.WebViewActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindings_BindWebViewActivity.WebViewActivitySubcomponent.Builder get() {
                return new DaggerAppComponent.WebViewActivitySubcomponentBuilder();
            }
        };
        this.uploadResumeOverlayActivityBuilderProvider = new Provider<ActivityBindings_BindUploadResumeOverlayActivity.UploadResumeOverlayActivitySubcomponent.Builder>() {
            @Override
            public ActivityBindings_BindUploadResumeOverlayActivity.UploadResumeOverlayActivitySubcomponent.Builder get() {
                return new DaggerAppComponent.UploadResumeOverlayActivitySubcomponentBuilder();
            }
        };
        // InstanceFactory wraps the application object passed to the builder, and every get
        // returns that same object.
        this.joraAppProvider = InstanceFactory.create(builder.application);
        // Preferences come first among the scoped objects. The authenticator, the auth
        // interceptor, the repositories, the search-params store and the recent-search database
        // all take this provider.
        this.appPreferencesProvider = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(builder.appModule, this.joraAppProvider));
        this.gsonProvider = LegacyNetworkModule_ProvideGsonFactory.create(builder.legacyNetworkModule);
        // Converter singleton built over the unscoped Gson factory. Because of DoubleCheck, the
        // Gson factory is asked only when this converter is first created.
        this.provideGsonConverterFactoryProvider = DoubleCheck.provider(LegacyNetworkModule_ProvideGsonConverterFactoryFactory.create(builder.legacyNetworkModule, this.gsonProvider));
        // Call-adapter singleton. The refresh Retrofit and the main Retrofit both receive this
        // same provider.
        this.provideRxCallAdapterFactoryProvider = DoubleCheck.provider(LegacyNetworkModule_ProvideRxCallAdapterFactoryFactory.create(builder.legacyNetworkModule));
        // Unscoped, but read only by the authenticator factory, which is itself pulled only once
        // through the OkHttp singleton.
        this.provideRefreshAuthRetrofitProvider = LegacyNetworkModule_ProvideRefreshAuthRetrofitFactory.create(builder.legacyNetworkModule, this.provideGsonConverterFactoryProvider, this.provideRxCallAdapterFactoryProvider);
        // The authenticator takes the refresh Retrofit and preferences; neither input leads back
        // to the main client.
        this.provideRefreshAuthenticatorProvider = OkHttpModule_ProvideRefreshAuthenticatorFactory.create(builder.okHttpModule, this.provideRefreshAuthRetrofitProvider, this.appPreferencesProvider);
        // The auth interceptor reads preferences. The chuck interceptor on the next line is given
        // the app instead.
        this.provideAuthInterceptorProvider = OkHttpModule_ProvideAuthInterceptorFactory.create(builder.okHttpModule, this.appPreferencesProvider);
        this.provideChuckInterceptorProvider = OkHttpModule_ProvideChuckInterceptorFactory.create(builder.okHttpModule, this.joraAppProvider);
        // Registers two interceptor providers under the integer keys 10 and 100. Adding an
        // interceptor means adding another put with its own key and raising the capacity argument,
        // which is 2 here.
        this.mapOfIntegerAndInterceptorProvider = MapFactory.<Integer, Interceptor>builder(2).put(10, this.provideAuthInterceptorProvider).put(100, this.provideChuckInterceptorProvider).build();
        // Client singleton. Its first get builds the interceptor map and the authenticator, and
        // through the authenticator the refresh Retrofit; later gets return the same client.
        this.provideOkHttpProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpFactory.create(builder.okHttpModule, this.joraAppProvider, this.provideRefreshAuthenticatorProvider, this.mapOfIntegerAndInterceptorProvider));
        // Main Retrofit singleton over the shared client, converter and call adapter. Every
        // service factory and the autocomplete API read it.
        this.provideRetrofitProvider = DoubleCheck.provider(LegacyNetworkModule_ProvideRetrofitFactory.create(builder.legacyNetworkModule, this.provideOkHttpProvider, this.provideGsonConverterFactoryProvider, this.provideRxCallAdapterFactoryProvider));
        // The user service and device service are both taken from the main Retrofit. Only the user
        // repository consumes them.
        this.provideUserServiceProvider = LegacyRepositoryModule_ProvideUserServiceFactory.create(builder.legacyRepositoryModule, this.provideRetrofitProvider);
        this.provideDeviceServiceProvider = LegacyRepositoryModule_ProvideDeviceServiceFactory.create(builder.legacyRepositoryModule, this.provideRetrofitProvider);
        // Saved-job database singleton built from the app. Its DAO on the next line is taken from
        // it, so the first DAO request also creates the database.
        this.provideSavedJobDBProvider = DoubleCheck.provider(LegacyDatabaseModule_ProvideSavedJobDBFactory.create(builder.legacyDatabaseModule, this.joraAppProvider));
        this.provideSavedJobDaoProvider = DoubleCheck.provider(LegacyDatabaseModule_ProvideSavedJobDaoFactory.create(builder.legacyDatabaseModule, this.provideSavedJobDBProvider));
        // Same pattern for QuanoZaDB and its SavedAlertDao.
        this.provideQuanoZaDBProvider = DoubleCheck.provider(LegacyDatabaseModule_ProvideQuanoZaDBFactory.create(builder.legacyDatabaseModule, this.joraAppProvider));
        this.provideQuanoZaDaoProvider = DoubleCheck.provider(LegacyDatabaseModule_ProvideQuanoZaDaoFactory.create(builder.legacyDatabaseModule, this.provideQuanoZaDBProvider));
        // User repository singleton over the two services and both DAOs. Its first get is what
        // brings the main Retrofit, OkHttp and both databases into being, so the thread that first
        // asks for it carries that whole cost.
        this.provideUserRepositoryProvider = DoubleCheck.provider(LegacyRepositoryModule_ProvideUserRepositoryFactory.create(builder.legacyRepositoryModule, this.provideUserServiceProvider, this.provideDeviceServiceProvider, this.provideSavedJobDaoProvider, this.provideQuanoZaDaoProvider));
        this.provideGoogleAnalyticsTrackerProvider = DoubleCheck.provider(LegacyAnalyticsModule_ProvideGoogleAnalyticsTrackerFactory.create(builder.legacyAnalyticsModule, this.joraAppProvider));
        // The analytics module and the app are also kept as plain fields. getFirebaseTracker calls
        // the module directly, and the subcomponents' injectApp calls read the app.
        this.legacyAnalyticsModule = builder.legacyAnalyticsModule;
        this.app = builder.application;
        this.provideAnalyticaServiceProvider = LegacyAnalyticsModule_ProvideAnalyticaServiceFactory.create(builder.legacyAnalyticsModule, this.provideRetrofitProvider);
        // Analytics repository singleton built from its own Retrofit service and from preferences.
        this.provideAnalyticsRepositoryProvider = DoubleCheck.provider(LegacyAnalyticsModule_ProvideAnalyticsRepositoryFactory.create(builder.legacyAnalyticsModule, this.provideAnalyticaServiceProvider, this.appPreferencesProvider));
        this.provideSearchServiceProvider = LegacyRepositoryModule_ProvideSearchServiceFactory.create(builder.legacyRepositoryModule, this.provideRetrofitProvider);
        this.provideRecentCombinedSearchDBProvider = DoubleCheck.provider(LegacyDatabaseModule_ProvideRecentCombinedSearchDBFactory.create(builder.legacyDatabaseModule, this.joraAppProvider, this.appPreferencesProvider));
        this.provideRecentCombinedSearchDaoProvider = DoubleCheck.provider(LegacyDatabaseModule_ProvideRecentCombinedSearchDaoFactory.create(builder.legacyDatabaseModule, this.provideRecentCombinedSearchDBProvider));
        // Search repository singleton over the search service and the recent combined-search DAO.
        // Every search factory and every recent-search manager in the subcomponents shares this
        // one instance.
        this.provideSearchRepositoryProvider = DoubleCheck.provider(LegacyRepositoryModule_ProvideSearchRepositoryFactory.create(builder.legacyRepositoryModule, this.provideSearchServiceProvider, this.provideRecentCombinedSearchDaoProvider));
        // The store singletons need no module. JobSearchStore, ObroNixStore, RecentSearchStore and
        // JobDetailStore take no inputs, and SearchParamsStore takes preferences. One instance of
        // each is shared by every subcomponent.
        this.provideJobSearchStoreProvider = DoubleCheck.provider(JobSearchStore_Factory.create());
        this.provideObroNixStoreProvider = DoubleCheck.provider(ObroNixStore_Factory.create());
        this.provideSearchParamsStoreProvider = DoubleCheck.provider(SearchParamsStore_Factory.create(this.appPreferencesProvider));
        this.provideRecentSearchStoreProvider = DoubleCheck.provider(RecentSearchStore_Factory.create());
        // Autocomplete API singleton built from the network module and the main Retrofit. The
        // search form wraps it in a new repository on each injection.
        this.provideAutocompleteApi$app_jobsdbReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideAutocompleteApi$app_jobsdbReleaseFactory.create(builder.networkModule, this.provideRetrofitProvider));
        this.provideJobDetailStoreProvider = DoubleCheck.provider(JobDetailStore_Factory.create());
        this.provideJobDetailServiceProvider = LegacyRepositoryModule_ProvideJobDetailServiceFactory.create(builder.legacyRepositoryModule, this.provideRetrofitProvider);
        // Job detail repository singleton. Its only reader is the JobDetailStoreManager provider
        // in the job detail subcomponent.
        this.provideJobDetailRepositoryProvider = DoubleCheck.provider(LegacyRepositoryModule_ProvideJobDetailRepositoryFactory.create(builder.legacyRepositoryModule, this.provideJobDetailServiceProvider));
    }

    @Override
    public void inject(JoraApp application) {
        // The only inject method on the root component. Activities and fragments are reached later
        // through the dispatcher installed here.
        this.injectJoraApp(application);
    }

    @Override
    public Tracker getGATracker() {
        // Returns the memoized tracker, so repeated calls give the same Tracker.
        return this.provideGoogleAnalyticsTrackerProvider.get();
    }

    @Override
    public FirebaseAnalytics getFirebaseTracker() {
        // Calls the module method with the stored module and app on every call. No caching happens
        // here, so whether the same FirebaseAnalytics comes back is up to that method.
        return LegacyAnalyticsModule_ProvideFirebaseAnalyticsFactory.proxyProvideFirebaseAnalytics(this.legacyAnalyticsModule, this.app);
    }

    @Override
    public AnalyticaRepository getAnalyticaRepository() {
        // Returns the analytics repository singleton, creating it and its service on the first
        // call.
        return this.provideAnalyticsRepositoryProvider.get();
    }

    /**
     * Sets the app's three members. The activity dispatcher is built new on this call; preferences
     * and the user repository are the shared singletons.
     */
    private JoraApp injectJoraApp(JoraApp instance) {
        JoraApp_MembersInjector.injectActivityDispatchingAndroidInjector(instance, this.activityInjector());
        // If nothing has asked before, these two gets create preferences and then everything under
        // the user repository: its services, the main Retrofit, OkHttp with its authenticator and
        // interceptors, and the saved-job and QuanoZa databases.
        JoraApp_MembersInjector.injectPrefs(instance, this.appPreferencesProvider.get());
        JoraApp_MembersInjector.injectUserRepository(instance, this.provideUserRepositoryProvider.get());
        return instance;
    }

    /**
     * Subcomponent for WebViewActivity, which registers a single fragment type. It keeps no
     * activity reference and no scoped objects; only the fragment builder provider is stored.
     */
    private final class WebViewActivitySubcomponentImpl implements ActivityBindings_BindWebViewActivity.WebViewActivitySubcomponent {
        /**
         * Each get yields a new WebViewFragment builder, so every fragment injection builds its
         * own small subcomponent.
         */
        private Provider<WebViewActivityFragmentBindings_BindWebViewFragment.WebViewFragmentSubcomponent.Builder> webViewFragmentSubcomponentBuilderProvider;

        @Override
        public void inject(WebViewActivity instance) {
            // Interface entry point; it forwards to injectActivity, which in turn forwards to the
            // private member injection.
            this.injectActivity(instance);
        }

        private WebViewActivitySubcomponentImpl(DaggerAppComponent.WebViewActivitySubcomponentBuilder builder) {
            this.initialize(builder);
        }

        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // A single-entry map is enough because WebViewFragment is the only class registered
            // here. Any other fragment class handed to this activity's dispatcher has no builder
            // in this map.
            return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(WebViewFragment.class, (Provider) this.webViewFragmentSubcomponentBuilderProvider);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // Builds a new dispatcher on each call. It is called only while the activity is being
            // injected, so each activity injection gets its own dispatcher over this map.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.fragmentInjectorMap());
        }

        private UserFactory newUserFactory() {
            // Builds a new UserFactory on each call from the shared user repository and
            // preferences. The activity and each of its fragments therefore hold separate factory
            // objects over the same two singletons.
            return new UserFactory(DaggerAppComponent.this.provideUserRepositoryProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
        }

        /**
         * Only the fragment builder provider is set. The builder argument is not read, since this
         * subcomponent takes no modules and does not keep the activity.
         */
        private void initialize(final DaggerAppComponent.WebViewActivitySubcomponentBuilder builder) {
            this.webViewFragmentSubcomponentBuilderProvider = new Provider<WebViewActivityFragmentBindings_BindWebViewFragment.WebViewFragmentSubcomponent.Builder>() {
                @Override
                public WebViewActivityFragmentBindings_BindWebViewFragment.WebViewFragmentSubcomponent.Builder get() {
                    return new WebViewActivitySubcomponentWebViewFragmentSubcomponentBuilder();
                }
            };
        }

        public void injectActivity(WebViewActivity activity) {
            this.injectWebViewActivity(activity);
        }

        private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
            // The fragment dispatcher is set before the user factory; both are new objects for
            // each activity injection.
            WebViewActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, this.fragmentInjector());
            WebViewActivity_MembersInjector.injectUserFactory(instance, this.newUserFactory());
            return instance;
        }

        /**
         * Builder for WebViewFragment under WebViewActivity. The dispatcher gets a fresh one from
         * the provider each time it handles a WebViewFragment.
         */
        private final class WebViewActivitySubcomponentWebViewFragmentSubcomponentBuilder extends WebViewActivityFragmentBindings_BindWebViewFragment.WebViewFragmentSubcomponent.Builder {
            private WebViewFragment fragment;

            public void setFragment(WebViewFragment instance) {
                // checkNotNull makes a null seed fail right here with a NullPointerException, not
                // later in build.
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                // build forwards to createSubcomponent, so AndroidInjector callers and direct
                // callers share one path.
                return this.createSubcomponent();
            }

            public WebViewActivityFragmentBindings_BindWebViewFragment.WebViewFragmentSubcomponent createSubcomponent() {
                // Guards against build being called without seedInstance. The subcomponent never
                // reads the fragment, but a missing fragment still ends in an
                // IllegalStateException reading the fragment's canonical class name followed by
                // must be set.
                if (this.fragment == null) {
                    throw new IllegalStateException(WebViewFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new WebViewActivitySubcomponentWebViewFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(WebViewFragment instance) {
                // dagger.android's AndroidInjector.Builder.create calls seedInstance with the
                // fragment and then build, so this setter always runs first on that path.
                this.setFragment(instance);
            }
        }

        /**
         * Stateless: the constructor ignores its builder, and each injection creates new
         * collaborators through the enclosing activity subcomponent.
         */
        private final class WebViewActivitySubcomponentWebViewFragmentSubcomponentImpl implements WebViewActivityFragmentBindings_BindWebViewFragment.WebViewFragmentSubcomponent {
            private WebViewActivitySubcomponentWebViewFragmentSubcomponentImpl(WebViewActivitySubcomponentWebViewFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(WebViewFragment fragment) {
                this.injectWebViewFragment(fragment);
            }

            private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
                // The user factory comes from the enclosing activity subcomponent's helper, so it
                // is new for this fragment. The app is the root's plain field.
                WebViewFragment_MembersInjector.injectUserFactory(instance, WebViewActivitySubcomponentImpl.this.newUserFactory());
                WebViewFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(WebViewFragment instance) {
                this.injectFragment(instance);
            }
        }
    }

    /**
     * Builder for the WebViewActivity subcomponent. It requires the activity and checks it,
     * although the subcomponent it builds never reads the activity.
     */
    private final class WebViewActivitySubcomponentBuilder extends ActivityBindings_BindWebViewActivity.WebViewActivitySubcomponent.Builder {
        private WebViewActivity activity;

        public void setActivity(WebViewActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            return this.createSubcomponent();
        }

        public ActivityBindings_BindWebViewActivity.WebViewActivitySubcomponent createSubcomponent() {
            // Throws IllegalStateException when seedInstance was never called; the message is the
            // activity's canonical class name followed by must be set.
            if (this.activity == null) {
                throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent.WebViewActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(WebViewActivity instance) {
            this.setActivity(instance);
        }
    }

    /**
     * Subcomponent for UploadResumeOverlayActivity. Like the web view subcomponent, it registers
     * one fragment type, here UploadCVSignedOutFragment, and holds nothing else.
     */
    private final class UploadResumeOverlayActivitySubcomponentImpl implements ActivityBindings_BindUploadResumeOverlayActivity.UploadResumeOverlayActivitySubcomponent {
        private Provider<UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.Builder> uploadCVSignedOutFragmentSubcomponentBuilderProvider;

        @Override
        public void inject(UploadResumeOverlayActivity instance) {
            this.injectActivity(instance);
        }

        private UploadResumeOverlayActivitySubcomponentImpl(DaggerAppComponent.UploadResumeOverlayActivitySubcomponentBuilder builder) {
            this.initialize(builder);
        }

        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // Only UploadCVSignedOutFragment is registered for this activity. NavigationActivity
            // registers the same class with its own builder, and the dispatcher belonging to the
            // fragment's host activity decides which builder runs.
            return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(UploadCVSignedOutFragment.class, (Provider) this.uploadCVSignedOutFragmentSubcomponentBuilderProvider);
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.fragmentInjectorMap());
        }

        private void initialize(final DaggerAppComponent.UploadResumeOverlayActivitySubcomponentBuilder builder) {
            // The provider is the only state. Each get yields a new builder, so two
            // UploadCVSignedOutFragment instances each get their own subcomponent.
            this.uploadCVSignedOutFragmentSubcomponentBuilderProvider = new Provider<UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.Builder>() {
                @Override
                public UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.Builder get() {
                    return new UploadResumeOverlayActivitySubcomponentUploadCVSignedOutFragmentSubcomponentBuilder();
                }
            };
        }

        public void injectActivity(UploadResumeOverlayActivity activity) {
            this.injectUploadResumeOverlayActivity(activity);
        }

        private UploadResumeOverlayActivity injectUploadResumeOverlayActivity(UploadResumeOverlayActivity instance) {
            // The app is set first, then a new fragment dispatcher. Nothing here is memoized, so a
            // second injection of the same activity sets new objects.
            UploadResumeOverlayActivity_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
            UploadResumeOverlayActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, this.fragmentInjector());
            return instance;
        }

        /**
         * Builder for UploadCVSignedOutFragment under the overlay activity. It requires the
         * fragment even though the resulting subcomponent does not read it.
         */
        private final class UploadResumeOverlayActivitySubcomponentUploadCVSignedOutFragmentSubcomponentBuilder extends UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.Builder {
            private UploadCVSignedOutFragment fragment;

            public void setFragment(UploadCVSignedOutFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent createSubcomponent() {
                // Build without a seeded fragment ends in IllegalStateException, naming
                // UploadCVSignedOutFragment's canonical class.
                if (this.fragment == null) {
                    throw new IllegalStateException(UploadCVSignedOutFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new UploadResumeOverlayActivitySubcomponentUploadCVSignedOutFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(UploadCVSignedOutFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Unlike the other fragment subcomponents, this one defines its own newUserFactory,
         * because the enclosing overlay subcomponent has none. The result is the same kind of
         * fresh UserFactory.
         */
        private final class UploadResumeOverlayActivitySubcomponentUploadCVSignedOutFragmentSubcomponentImpl implements UploadResumeOverlayActivityFragmentBindings_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent {
            private UploadResumeOverlayActivitySubcomponentUploadCVSignedOutFragmentSubcomponentImpl(UploadResumeOverlayActivitySubcomponentUploadCVSignedOutFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(UploadCVSignedOutFragment fragment) {
                this.injectUploadCVSignedOutFragment(fragment);
            }

            private UploadCVSignedOutFragment injectUploadCVSignedOutFragment(UploadCVSignedOutFragment instance) {
                // Injects a new user factory and then the app field.
                UploadCVSignedOutFragment_MembersInjector.injectUserFactory(instance, this.newUserFactory());
                UploadCVSignedOutFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            private UserFactory newUserFactory() {
                // New UserFactory over the app-wide user repository and preferences, created on
                // each call.
                return new UserFactory(DaggerAppComponent.this.provideUserRepositoryProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
            }

            @Override
            public void inject(UploadCVSignedOutFragment instance) {
                this.injectFragment(instance);
            }
        }
    }

    /**
     * Builder for the overlay activity subcomponent. It has no modules to default, so the only
     * check in createSubcomponent is the seeded activity.
     */
    private final class UploadResumeOverlayActivitySubcomponentBuilder extends ActivityBindings_BindUploadResumeOverlayActivity.UploadResumeOverlayActivitySubcomponent.Builder {
        private UploadResumeOverlayActivity activity;

        public void setActivity(UploadResumeOverlayActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            return this.createSubcomponent();
        }

        public ActivityBindings_BindUploadResumeOverlayActivity.UploadResumeOverlayActivitySubcomponent createSubcomponent() {
            // An unseeded builder throws IllegalStateException instead of building a subcomponent.
            if (this.activity == null) {
                throw new IllegalStateException(UploadResumeOverlayActivity.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent.UploadResumeOverlayActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(UploadResumeOverlayActivity instance) {
            this.setActivity(instance);
        }
    }

    /**
     * Subcomponent for CountryPickerActivity. It injects no fragments and keeps one
     * activity-scoped UserViewModel, built through UserViewModelModule from the activity and a
     * UserFactory factory.
     */
    private final class CountryPickerActivitySubcomponentImpl implements ActivityBindings_BindCountryPickerActivity.CountryPickerActivitySubcomponent {
        /**
         * The activity is held twice: under its own type, and behind DoubleCheck typed as
         * FragmentActivity so it can be passed to the view model module.
         */
        private Provider<CountryPickerActivity> countryPickerActivityProvider;
        private Provider<FragmentActivity> provideCountryPickerActivityProvider;
        /**
         * Unscoped: each get builds a new UserFactory from the shared repository and preferences.
         * Because the view model is memoized, it is read once per subcomponent.
         */
        private UserFactory_Factory userFactoryProvider;
        private Provider<UserViewModel> provideUserViewModelProvider;

        private CountryPickerActivitySubcomponentImpl(DaggerAppComponent.CountryPickerActivitySubcomponentBuilder builder) {
            this.initialize(builder);
        }

        private void initialize(final DaggerAppComponent.CountryPickerActivitySubcomponentBuilder builder) {
            // The activity providers are assigned before the view model provider, which captures
            // them at creation.
            this.countryPickerActivityProvider = InstanceFactory.create(builder.activity);
            // The raw cast lets the CountryPickerActivity provider stand in where a
            // FragmentActivity provider is needed. Memoizing a fixed instance still returns that
            // same activity.
            this.provideCountryPickerActivityProvider = DoubleCheck.provider((Provider) this.countryPickerActivityProvider);
            this.userFactoryProvider = UserFactory_Factory.create(DaggerAppComponent.this.provideUserRepositoryProvider, DaggerAppComponent.this.appPreferencesProvider);
            // DoubleCheck makes one UserViewModel per subcomponent, which in practice means one
            // per injection of this activity.
            this.provideUserViewModelProvider = DoubleCheck.provider(UserViewModelModule_ProvideUserViewModelFactory.create(builder.userViewModelModule, this.provideCountryPickerActivityProvider, this.userFactoryProvider));
        }

        public void injectActivity(CountryPickerActivity activity) {
            this.injectCountryPickerActivity(activity);
        }

        private CountryPickerActivity injectCountryPickerActivity(CountryPickerActivity instance) {
            // Sets the app field, then the memoized view model. The view model's first get happens
            // here and asks the user factory provider for a factory.
            CountryPickerActivity_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
            CountryPickerActivity_MembersInjector.injectUserViewModel(instance, this.provideUserViewModelProvider.get());
            return instance;
        }

        @Override
        public void inject(CountryPickerActivity instance) {
            this.injectActivity(instance);
        }
    }

    /**
     * Builder for the country picker subcomponent. The UserViewModelModule has no setter here, so
     * createSubcomponent always supplies the default.
     */
    private final class CountryPickerActivitySubcomponentBuilder extends ActivityBindings_BindCountryPickerActivity.CountryPickerActivitySubcomponent.Builder {
        private UserViewModelModule userViewModelModule;
        private CountryPickerActivity activity;

        public void setActivity(CountryPickerActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            return this.createSubcomponent();
        }

        public ActivityBindings_BindCountryPickerActivity.CountryPickerActivitySubcomponent createSubcomponent() {
            // The module default is filled in before the activity check. A build that then fails
            // still leaves the default module on this builder, and a later successful build reuses
            // it.
            if (this.userViewModelModule == null) {
                this.userViewModelModule = new UserViewModelModule();
            }

            if (this.activity == null) {
                // Without a seeded activity, the build throws IllegalStateException, naming
                // CountryPickerActivity's canonical class.
                throw new IllegalStateException(CountryPickerActivity.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent.CountryPickerActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(CountryPickerActivity instance) {
            this.setActivity(instance);
        }
    }

    /**
     * Subcomponent for AuthenticateActivity, registering two fragment types. It keeps only their
     * builder providers; every injected object is built on demand.
     */
    private final class AuthenticateActivitySubcomponentImpl implements ActivityBindings_BindLoginSignupActivity.AuthenticateActivitySubcomponent {
        private Provider<AuthenticationActivityFragmentBindings_BindLoginSignupFragment.AuthenticateFragmentSubcomponent.Builder> authenticateFragmentSubcomponentBuilderProvider;
        private Provider<AuthenticationActivityFragmentBindings_BindForgotPasswordFragment.ForgotPasswordResendConfirmationFragmentSubcomponent.Builder> forgotPasswordResendConfirmationFragmentSubcomponentBuilderProvider;

        @Override
        public void inject(AuthenticateActivity instance) {
            this.injectActivity(instance);
        }

        private AuthenticateActivitySubcomponentImpl(DaggerAppComponent.AuthenticateActivitySubcomponentBuilder builder) {
            this.initialize(builder);
        }

        private UserFactory newUserFactory() {
            // New UserFactory per call. The activity and both of its fragments each get their own
            // factory from this method.
            return new UserFactory(DaggerAppComponent.this.provideUserRepositoryProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
        }

        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // Two-entry map from AuthenticateFragment and ForgotPasswordResendConfirmationFragment
            // to their builder providers. A third fragment type would need its own provider field,
            // an initialize assignment, a put here and a capacity of 3.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(2).put(AuthenticateFragment.class, (Provider) this.authenticateFragmentSubcomponentBuilderProvider).put(ForgotPasswordResendConfirmationFragment.class, (Provider) this.forgotPasswordResendConfirmationFragmentSubcomponentBuilderProvider).build();
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.fragmentInjectorMap());
        }

        /**
         * Assigns the two fragment builder providers; the activity builder passed in is not read.
         */
        private void initialize(final DaggerAppComponent.AuthenticateActivitySubcomponentBuilder builder) {
            this.authenticateFragmentSubcomponentBuilderProvider = new Provider<AuthenticationActivityFragmentBindings_BindLoginSignupFragment.AuthenticateFragmentSubcomponent.Builder>() {
                @Override
                public AuthenticationActivityFragmentBindings_BindLoginSignupFragment.AuthenticateFragmentSubcomponent.Builder get() {
                    return new AuthenticateActivitySubcomponentAuthenticateFragmentSubcomponentBuilder();
                }
            };
            this.forgotPasswordResendConfirmationFragmentSubcomponentBuilderProvider = new Provider<AuthenticationActivityFragmentBindings_BindForgotPasswordFragment.ForgotPasswordResendConfirmationFragmentSubcomponent.Builder>() {
                @Override
                public AuthenticationActivityFragmentBindings_BindForgotPasswordFragment.ForgotPasswordResendConfirmationFragmentSubcomponent.Builder get() {
                    return new AuthenticateActivitySubcomponentForgotPasswordResendConfirmationFragmentSubcomponentBuilder();
                }
            };
        }

        public void injectActivity(AuthenticateActivity activity) {
            this.injectAuthenticateActivity(activity);
        }

        private AuthenticateActivity injectAuthenticateActivity(AuthenticateActivity instance) {
            // Order: user factory, app, then the fragment dispatcher. The activity does not
            // receive preferences; the AuthenticateFragment does.
            AuthenticateActivity_MembersInjector.injectUserFactory(instance, this.newUserFactory());
            AuthenticateActivity_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
            AuthenticateActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, this.fragmentInjector());
            return instance;
        }

        /**
         * Stateless subcomponent for AuthenticateFragment. It takes everything from the activity
         * subcomponent or the root.
         */
        private final class AuthenticateActivitySubcomponentAuthenticateFragmentSubcomponentImpl implements AuthenticationActivityFragmentBindings_BindLoginSignupFragment.AuthenticateFragmentSubcomponent {
            private AuthenticateActivitySubcomponentAuthenticateFragmentSubcomponentImpl(AuthenticateActivitySubcomponentAuthenticateFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(AuthenticateFragment fragment) {
                this.injectAuthenticateFragment(fragment);
            }

            private AuthenticateFragment injectAuthenticateFragment(AuthenticateFragment instance) {
                // Besides the user factory and the app, this fragment receives the preferences
                // singleton. It is the only fragment in this subcomponent that does.
                AuthenticateFragment_MembersInjector.injectUserFactory(instance, AuthenticateActivitySubcomponentImpl.this.newUserFactory());
                AuthenticateFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                AuthenticateFragment_MembersInjector.injectPrefs(instance, DaggerAppComponent.this.appPreferencesProvider.get());
                return instance;
            }

            @Override
            public void inject(AuthenticateFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for AuthenticateFragment. A new one is taken from the provider for each fragment
         * injection.
         */
        private final class AuthenticateActivitySubcomponentAuthenticateFragmentSubcomponentBuilder extends AuthenticationActivityFragmentBindings_BindLoginSignupFragment.AuthenticateFragmentSubcomponent.Builder {
            private AuthenticateFragment fragment;

            public void setFragment(AuthenticateFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public AuthenticationActivityFragmentBindings_BindLoginSignupFragment.AuthenticateFragmentSubcomponent createSubcomponent() {
                // Build without seedInstance throws IllegalStateException, naming
                // AuthenticateFragment's canonical class.
                if (this.fragment == null) {
                    throw new IllegalStateException(AuthenticateFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new AuthenticateActivitySubcomponentAuthenticateFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(AuthenticateFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for ForgotPasswordResendConfirmationFragment.
         */
        private final class AuthenticateActivitySubcomponentForgotPasswordResendConfirmationFragmentSubcomponentImpl implements AuthenticationActivityFragmentBindings_BindForgotPasswordFragment.ForgotPasswordResendConfirmationFragmentSubcomponent {
            private AuthenticateActivitySubcomponentForgotPasswordResendConfirmationFragmentSubcomponentImpl(AuthenticateActivitySubcomponentForgotPasswordResendConfirmationFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(ForgotPasswordResendConfirmationFragment fragment) {
                this.injectForgotPasswordResendConfirmationFragment(fragment);
            }

            private ForgotPasswordResendConfirmationFragment injectForgotPasswordResendConfirmationFragment(ForgotPasswordResendConfirmationFragment instance) {
                // Gets a new user factory from the enclosing activity subcomponent, and the app.
                ForgotPasswordResendConfirmationFragment_MembersInjector.injectUserFactory(instance, AuthenticateActivitySubcomponentImpl.this.newUserFactory());
                ForgotPasswordResendConfirmationFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(ForgotPasswordResendConfirmationFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for ForgotPasswordResendConfirmationFragment, following the same seed-then-build
         * rule as the other fragment builders.
         */
        private final class AuthenticateActivitySubcomponentForgotPasswordResendConfirmationFragmentSubcomponentBuilder extends AuthenticationActivityFragmentBindings_BindForgotPasswordFragment.ForgotPasswordResendConfirmationFragmentSubcomponent.Builder {
            private ForgotPasswordResendConfirmationFragment fragment;

            public void setFragment(ForgotPasswordResendConfirmationFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public AuthenticationActivityFragmentBindings_BindForgotPasswordFragment.ForgotPasswordResendConfirmationFragmentSubcomponent createSubcomponent() {
                // A missing fragment means IllegalStateException, not a subcomponent.
                if (this.fragment == null) {
                    throw new IllegalStateException(ForgotPasswordResendConfirmationFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new AuthenticateActivitySubcomponentForgotPasswordResendConfirmationFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(ForgotPasswordResendConfirmationFragment instance) {
                this.setFragment(instance);
            }
        }
    }

    /**
     * Builder for the authenticate activity subcomponent. It has no modules, only the required
     * activity.
     */
    private final class AuthenticateActivitySubcomponentBuilder extends ActivityBindings_BindLoginSignupActivity.AuthenticateActivitySubcomponent.Builder {
        private AuthenticateActivity activity;

        public void setActivity(AuthenticateActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            return this.createSubcomponent();
        }

        public ActivityBindings_BindLoginSignupActivity.AuthenticateActivitySubcomponent createSubcomponent() {
            // Throws if no activity was seeded, even though the subcomponent does not read it.
            if (this.activity == null) {
                throw new IllegalStateException(AuthenticateActivity.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent.AuthenticateActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(AuthenticateActivity instance) {
            this.setActivity(instance);
        }
    }

    /**
     * Subcomponent for JobDetailActivity. It keeps the activity plus an activity-scoped EventBus,
     * UserViewModel, JobDetailStoreManager and LifecycleManager, and it registers two fragment
     * types.
     */
    private final class JobDetailActivitySubcomponentImpl implements ActivityBindings_BindJobDetailActivity.JobDetailActivitySubcomponent {
        private Provider<JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.Builder> uploadResumeBottomsheetDialogFragmentSubcomponentBuilderProvider;
        private Provider<JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.Builder> webViewFragmentSubcomponentBuilderProvider;
        /**
         * Raw activity reference, passed straight into the error presenter and the job detail
         * interactor.
         */
        private JobDetailActivity activity;
        /**
         * One EventBus per job detail subcomponent. The activity, the interactor, the error
         * presenter, the tracker, the SOL interactor and the store manager all receive this same
         * bus instance.
         */
        private Provider<EventBus> provideEventBusProvider;
        private Provider<JobDetailActivity> jobDetailActivityProvider;
        private UserFactory_Factory userFactoryProvider;
        private Provider<UserViewModel> provideUserViewModelProvider;
        /**
         * Activity-scoped store manager. It reads three app-wide stores, the job detail repository
         * and preferences, together with this subcomponent's bus.
         */
        private Provider<JobDetailStoreManager> jobDetailStoreManagerProvider;
        /**
         * Lifecycle manager built by JobDetailsActivityFragmentBindings from the activity,
         * memoized per subcomponent.
         */
        private Provider<LifecycleManager> provideLifecycleManagerProvider;

        private JobDetailActivitySubcomponentImpl(DaggerAppComponent.JobDetailActivitySubcomponentBuilder builder) {
            this.initialize(builder);
        }

        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // Two entries: UploadResumeBottomsheetDialogFragment and WebViewFragment. A
            // WebViewFragment hosted by this activity is built by this subcomponent's builder, not
            // by the ones under WebViewActivity or NavigationActivity.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(2).put(UploadResumeBottomsheetDialogFragment.class, (Provider) this.uploadResumeBottomsheetDialogFragmentSubcomponentBuilderProvider).put(WebViewFragment.class, (Provider) this.webViewFragmentSubcomponentBuilderProvider).build();
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.fragmentInjectorMap());
        }

        private JobDetailErrorPresenter newErrorPresenter() {
            // New presenter on each call, over the activity, the shared job detail store and this
            // subcomponent's bus. It is built only as an argument to the interactor.
            return new JobDetailErrorPresenter(this.activity, DaggerAppComponent.this.provideJobDetailStoreProvider.get(), this.provideEventBusProvider.get());
        }

        private JobDetailInteractor newJobDetailInteractor() {
            // Builds a new interactor, and with it a new error presenter. During activity
            // injection this is the first get of the user view model, so it creates the model; the
            // direct injection at the end returns the same object.
            return new JobDetailInteractor(this.activity, this.provideEventBusProvider.get(), DaggerAppComponent.this.provideJobDetailStoreProvider.get(), this.newErrorPresenter(), this.provideUserViewModelProvider.get());
        }

        private JobDetailUserBehaviourTracker newUserBehaviourTracker() {
            // New tracker on each call, wired only to the activity's bus.
            return new JobDetailUserBehaviourTracker(this.provideEventBusProvider.get());
        }

        private SolJobDetailInteractor newSolInteractor() {
            // New SOL interactor over the bus and the app-wide job detail store.
            return new SolJobDetailInteractor(this.provideEventBusProvider.get(), DaggerAppComponent.this.provideJobDetailStoreProvider.get());
        }

        private UserFactory newUserFactory() {
            // New UserFactory per call; each of the two fragment types takes one from here.
            return new UserFactory(DaggerAppComponent.this.provideUserRepositoryProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
        }

        /**
         * The activity field and the bus are set before the providers that capture them. The view
         * model, the store manager and the lifecycle manager are DoubleCheck'd and so live as long
         * as this subcomponent.
         */
        private void initialize(final DaggerAppComponent.JobDetailActivitySubcomponentBuilder builder) {
            this.uploadResumeBottomsheetDialogFragmentSubcomponentBuilderProvider = new Provider<JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.Builder>() {
                @Override
                public JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.Builder get() {
                    return new JobDetailActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentBuilder();
                }
            };
            this.webViewFragmentSubcomponentBuilderProvider = new Provider<JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.Builder>() {
                @Override
                public JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.Builder get() {
                    return new JobDetailActivitySubcomponentWebViewFragmentSubcomponentBuilder();
                }
            };
            this.activity = builder.activity;
            // EventBus from SkeletonModule, memoized for this subcomponent only. A different job
            // detail activity instance has a different bus.
            this.provideEventBusProvider = DoubleCheck.provider(SkeletonModule_ProvideEventBusFactory.create(builder.skeletonModule));
            this.jobDetailActivityProvider = InstanceFactory.create(builder.activity);
            this.userFactoryProvider = UserFactory_Factory.create(DaggerAppComponent.this.provideUserRepositoryProvider, DaggerAppComponent.this.appPreferencesProvider);
            // The raw cast passes the JobDetailActivity provider as the activity argument that the
            // view model factory expects.
            this.provideUserViewModelProvider = DoubleCheck.provider(UserViewModelModule_ProvideUserViewModelFactory.create(builder.userViewModelModule, (Provider) this.jobDetailActivityProvider, this.userFactoryProvider));
            // Six inputs: preferences, the job detail repository, the job detail, job search and
            // ObroNix stores, and this subcomponent's bus.
            this.jobDetailStoreManagerProvider = DoubleCheck.provider(JobDetailStoreManager_Factory.create(DaggerAppComponent.this.appPreferencesProvider, DaggerAppComponent.this.provideJobDetailRepositoryProvider, DaggerAppComponent.this.provideJobDetailStoreProvider, DaggerAppComponent.this.provideJobSearchStoreProvider, DaggerAppComponent.this.provideObroNixStoreProvider, this.provideEventBusProvider));
            // The lifecycle manager takes the fragmentBindings module and the activity provider
            // assigned above.
            this.provideLifecycleManagerProvider = DoubleCheck.provider(JobDetailsActivityFragmentBindings_ProvideLifecycleManagerFactory.create(builder.fragmentBindings, this.jobDetailActivityProvider));
        }

        public void injectActivity(JobDetailActivity activity) {
            this.injectJobDetailActivity(activity);
        }

        private JobDetailActivity injectJobDetailActivity(JobDetailActivity instance) {
            // Ten members in a fixed order. The dispatcher, interactor, tracker and SOL interactor
            // are new. The job detail store and preferences are app singletons. The store manager,
            // bus, lifecycle manager and view model are the scoped objects, identical to those
            // handed to the new collaborators.
            JobDetailActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, this.fragmentInjector());
            JobDetailActivity_MembersInjector.injectJobDetailStore(instance, DaggerAppComponent.this.provideJobDetailStoreProvider.get());
            JobDetailActivity_MembersInjector.injectJobDetailInteractor(instance, this.newJobDetailInteractor());
            JobDetailActivity_MembersInjector.injectJobDetailStoreManager(instance, this.jobDetailStoreManagerProvider.get());
            JobDetailActivity_MembersInjector.injectJobDetailUserBehaviourTracker(instance, this.newUserBehaviourTracker());
            JobDetailActivity_MembersInjector.injectSolJobDetailInteractor(instance, this.newSolInteractor());
            JobDetailActivity_MembersInjector.injectAppPreferences(instance, DaggerAppComponent.this.appPreferencesProvider.get());
            JobDetailActivity_MembersInjector.injectEventBus(instance, this.provideEventBusProvider.get());
            JobDetailActivity_MembersInjector.injectLifecycleManager(instance, this.provideLifecycleManagerProvider.get());
            JobDetailActivity_MembersInjector.injectUserViewModel(instance, this.provideUserViewModelProvider.get());
            return instance;
        }

        @Override
        public void inject(JobDetailActivity instance) {
            this.injectActivity(instance);
        }

        /**
         * Builder for the upload-resume bottom sheet under JobDetailActivity.
         */
        private final class JobDetailActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentBuilder extends JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.Builder {
            private UploadResumeBottomsheetDialogFragment fragment;

            public void setFragment(UploadResumeBottomsheetDialogFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent createSubcomponent() {
                // Build without the fragment throws IllegalStateException, naming
                // UploadResumeBottomsheetDialogFragment's canonical class.
                if (this.fragment == null) {
                    throw new IllegalStateException(UploadResumeBottomsheetDialogFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new JobDetailActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(UploadResumeBottomsheetDialogFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent; the bottom sheet needs nothing scoped from this activity.
         */
        private final class JobDetailActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentImpl implements JobDetailsActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent {
            private JobDetailActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentImpl(JobDetailActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(UploadResumeBottomsheetDialogFragment fragment) {
                this.injectUploadResumeBottomsheetDialogFragment(fragment);
            }

            private UploadResumeBottomsheetDialogFragment injectUploadResumeBottomsheetDialogFragment(UploadResumeBottomsheetDialogFragment instance) {
                // This fragment receives only a new user factory from the job detail subcomponent.
                UploadResumeBottomsheetDialogFragment_MembersInjector.injectUserFactory(instance, JobDetailActivitySubcomponentImpl.this.newUserFactory());
                return instance;
            }

            @Override
            public void inject(UploadResumeBottomsheetDialogFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for WebViewFragment when hosted by JobDetailActivity.
         */
        private final class JobDetailActivitySubcomponentWebViewFragmentSubcomponentBuilder extends JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.Builder {
            private WebViewFragment fragment;

            public void setFragment(WebViewFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent createSubcomponent() {
                // A missing seed still fails, although the subcomponent never reads the fragment.
                if (this.fragment == null) {
                    throw new IllegalStateException(WebViewFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new JobDetailActivitySubcomponentWebViewFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(WebViewFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for WebViewFragment under job detail.
         */
        private final class JobDetailActivitySubcomponentWebViewFragmentSubcomponentImpl implements JobDetailsActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent {
            private JobDetailActivitySubcomponentWebViewFragmentSubcomponentImpl(JobDetailActivitySubcomponentWebViewFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(WebViewFragment fragment) {
                this.injectWebViewFragment(fragment);
            }

            private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
                // Same two members as the WebViewActivity variant: a new user factory and the app.
                WebViewFragment_MembersInjector.injectUserFactory(instance, JobDetailActivitySubcomponentImpl.this.newUserFactory());
                WebViewFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(WebViewFragment instance) {
                this.injectFragment(instance);
            }
        }
    }

    /**
     * Builder for the job detail subcomponent. It carries three modules, none of which has a
     * setter, plus the required activity.
     */
    private final class JobDetailActivitySubcomponentBuilder extends ActivityBindings_BindJobDetailActivity.JobDetailActivitySubcomponent.Builder {
        private SkeletonModule skeletonModule;
        private UserViewModelModule userViewModelModule;
        private JobDetailsActivityFragmentBindings fragmentBindings;
        private JobDetailActivity activity;

        public void setActivity(JobDetailActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            return this.createSubcomponent();
        }

        public ActivityBindings_BindJobDetailActivity.JobDetailActivitySubcomponent createSubcomponent() {
            // Each missing module is filled with a new default before the activity check. A failed
            // build leaves the defaults in place for the next attempt on the same builder.
            if (this.skeletonModule == null) {
                this.skeletonModule = new SkeletonModule();
            }

            if (this.userViewModelModule == null) {
                this.userViewModelModule = new UserViewModelModule();
            }

            if (this.fragmentBindings == null) {
                this.fragmentBindings = new JobDetailsActivityFragmentBindings();
            }

            if (this.activity == null) {
                // An unseeded builder throws IllegalStateException with JobDetailActivity's
                // canonical class name.
                throw new IllegalStateException(JobDetailActivity.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent.JobDetailActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(JobDetailActivity instance) {
            this.setActivity(instance);
        }
    }

    /**
     * Subcomponent for SearchFormActivity. It keeps the activity, one EventBus and one
     * LifecycleManager, injects no fragments, and builds every interactor anew on each injection.
     */
    private final class SearchFormActivitySubcomponentImpl implements ActivityBindings_BindSearchFormActivity.SearchFormActivitySubcomponent {
        /**
         * Raw activity reference, passed to the form and geolocation interactors.
         */
        private SearchFormActivity activity;
        private Provider<EventBus> provideEventBusProvider;
        private Provider<SearchFormActivity> searchFormActivityProvider;
        private Provider<LifecycleManager> provideFragmentLifecycleManagerProvider;

        private SearchFormActivitySubcomponentImpl(DaggerAppComponent.SearchFormActivitySubcomponentBuilder builder) {
            this.initialize(builder);
        }

        private SearchFormInteractor newSearchFormInteractor() {
            // New form interactor over the activity, this subcomponent's bus and preferences.
            return new SearchFormInteractor(this.activity, this.provideEventBusProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
        }

        private AutocompleteRepository newAutocompleteRepository() {
            // New repository on each call over the app-wide autocomplete API singleton.
            return new AutocompleteRepository(DaggerAppComponent.this.provideAutocompleteApi$app_jobsdbReleaseProvider.get());
        }

        private AutocompleteInteractor newAutocompleteInteractor() {
            // New interactor that also takes the app-wide search-params store, so parameters it
            // writes are visible to search results in other activities through that shared store.
            return new AutocompleteInteractor(this.provideEventBusProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get(), this.newAutocompleteRepository(), DaggerAppComponent.this.provideSearchParamsStoreProvider.get());
        }

        private GeoLocationInteractor newGeoLocationInteractor() {
            // New geolocation interactor over the activity and the bus.
            return new GeoLocationInteractor(this.activity, this.provideEventBusProvider.get());
        }

        private RecentSearchInteractor newRecentSearchInteractor() {
            // New interactor over the app-wide recent-search store, the same store the dashboard's
            // interactor uses.
            return new RecentSearchInteractor(DaggerAppComponent.this.provideRecentSearchStoreProvider.get());
        }

        private RecentSearchStoreManager newRecentSearchStoreManager() {
            // Same four inputs as the dashboard's recent-search manager, except that this one gets
            // the search form's bus, not the navigation activity's.
            return new RecentSearchStoreManager(DaggerAppComponent.this.provideRecentSearchStoreProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get(), DaggerAppComponent.this.provideSearchRepositoryProvider.get(), this.provideEventBusProvider.get());
        }

        private void initialize(final DaggerAppComponent.SearchFormActivitySubcomponentBuilder builder) {
            // The bus, the activity and its provider are set before the lifecycle manager, which
            // captures the activity provider.
            this.provideEventBusProvider = DoubleCheck.provider(SkeletonModule_ProvideEventBusFactory.create(builder.skeletonModule));
            this.activity = builder.activity;
            this.searchFormActivityProvider = InstanceFactory.create(builder.activity);
            // The lifecycle manager comes from SearchFormActivityModule and is memoized per
            // subcomponent.
            this.provideFragmentLifecycleManagerProvider = DoubleCheck.provider(SearchFormActivityModule_ProvideFragmentLifecycleManagerFactory.create(builder.activityModule, this.searchFormActivityProvider));
        }

        public void injectActivity(SearchFormActivity activity) {
            this.injectSearchFormActivity(activity);
        }

        private SearchFormActivity injectSearchFormActivity(SearchFormActivity instance) {
            // Seven members. The bus and the lifecycle manager are the scoped objects; the five
            // interactors and managers are built new for this injection.
            SearchFormActivity_MembersInjector.injectEventBus(instance, this.provideEventBusProvider.get());
            SearchFormActivity_MembersInjector.injectSearchFormInteractor(instance, this.newSearchFormInteractor());
            SearchFormActivity_MembersInjector.injectAutocompleteInteractor(instance, this.newAutocompleteInteractor());
            SearchFormActivity_MembersInjector.injectGeoLocationInteractor(instance, this.newGeoLocationInteractor());
            SearchFormActivity_MembersInjector.injectRecentSearchInteractor(instance, this.newRecentSearchInteractor());
            SearchFormActivity_MembersInjector.injectRecentSearchStoreManager(instance, this.newRecentSearchStoreManager());
            SearchFormActivity_MembersInjector.injectLifecycleManager(instance, this.provideFragmentLifecycleManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SearchFormActivity instance) {
            this.injectActivity(instance);
        }
    }

    /**
     * Builder for the search form subcomponent, with two modules that are always defaulted here
     * and the required activity.
     */
    private final class SearchFormActivitySubcomponentBuilder extends ActivityBindings_BindSearchFormActivity.SearchFormActivitySubcomponent.Builder {
        private SkeletonModule skeletonModule;
        private SearchFormActivityModule activityModule;
        private SearchFormActivity activity;

        public void setActivity(SearchFormActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            return this.createSubcomponent();
        }

        public ActivityBindings_BindSearchFormActivity.SearchFormActivitySubcomponent createSubcomponent() {
            // Defaults come before the activity check, as in the other builders.
            if (this.skeletonModule == null) {
                this.skeletonModule = new SkeletonModule();
            }

            if (this.activityModule == null) {
                this.activityModule = new SearchFormActivityModule();
            }

            if (this.activity == null) {
                // Throws IllegalStateException naming SearchFormActivity when no activity was
                // seeded.
                throw new IllegalStateException(SearchFormActivity.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent.SearchFormActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(SearchFormActivity instance) {
            this.setActivity(instance);
        }
    }

    /**
     * Subcomponent for NavigationActivity and parent of eighteen fragment subcomponents. Its
     * EventBus, LifecycleManager, SearchViewModel and UserViewModel are memoized here. Every
     * fragment subcomponent reaches them through NavigationActivitySubcomponentImpl.this, so all
     * fragments injected under one activity share those four objects.
     */
    private final class NavigationActivitySubcomponentImpl implements ActivityBindings_BindNavigationActivity.NavigationActivitySubcomponent {
        /**
         * Eighteen fragment builder providers, one per fragment class in fragmentInjectorMap. Each
         * get returns a new builder.
         */
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment.SearchResultsFragmentSubcomponent.Builder> searchResultsFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder> dashboardFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment.RefineSearchFragmentSubcomponent.Builder> refineSearchFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment.RefineListFragmentSubcomponent.Builder> refineListFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer.MyJobsFragmentContainerSubcomponent.Builder> myJobsFragmentContainerSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer.MyAlertsFragmentContainerSubcomponent.Builder> myAlertsFragmentContainerSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer.MyProfileFragmentContainerSubcomponent.Builder> myProfileFragmentContainerSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment.SignedOutFragmentSubcomponent.Builder> signedOutFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.Builder> webViewFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment.MyJobsFragmentSubcomponent.Builder> myJobsFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment.MyAlertsFragmentSubcomponent.Builder> myAlertsFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer.HomeFragmentContainerSubcomponent.Builder> homeFragmentContainerSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment.MyProfileFragmentSubcomponent.Builder> myProfileFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment.MyProfileSignedOutFragmentSubcomponent.Builder> myProfileSignedOutFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder> notificationsFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.Builder> uploadCVSignedOutFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.Builder> uploadResumeBottomsheetDialogFragmentSubcomponentBuilderProvider;
        private Provider<NavigationActivityFragmentBindings_BindsModule_BindGdprFragment.GdprFragmentSubcomponent.Builder> gdprFragmentSubcomponentBuilderProvider;
        /**
         * The activity is held as NavigationActivity for the lifecycle manager and, memoized and
         * typed as FragmentActivity, for the view models and the GDPR activity interactor.
         */
        private Provider<NavigationActivity> activityProvider;
        private Provider<FragmentActivity> navigationActivityProvider;
        private Provider<LifecycleManager> provideLifecycleManagerProvider;
        private Provider<EventBus> provideEventBusProvider;
        /**
         * Unscoped: each get builds a new SearchFactory. Because the search view model is
         * memoized, it is read once per subcomponent.
         */
        private SearchFactory_Factory searchFactoryProvider;
        private Provider<SearchViewModel> provideSearchViewModelProvider;
        private UserFactory_Factory userFactoryProvider;
        private Provider<UserViewModel> provideUserViewModelProvider;

        private NavigationActivitySubcomponentImpl(DaggerAppComponent.NavigationActivitySubcomponentBuilder builder) {
            this.initialize(builder);
        }

        private SearchFactory newSearchFactory() {
            // New SearchFactory on each call over the shared search repository and preferences.
            // The activity and several fragments each take their own.
            return new SearchFactory(DaggerAppComponent.this.provideSearchRepositoryProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
        }

        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            // Eighteen-entry map keyed by exact fragment class. A WebViewFragment hosted here
            // resolves to NavigationActivitySubcomponentWebViewFragmentSubcomponentBuilder, while
            // one hosted by JobDetailActivity resolves to that activity's own builder.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(18).put(SearchResultsFragment.class, (Provider) this.searchResultsFragmentSubcomponentBuilderProvider).put(DashboardFragment.class, (Provider) this.dashboardFragmentSubcomponentBuilderProvider).put(RefineSearchFragment.class, (Provider) this.refineSearchFragmentSubcomponentBuilderProvider).put(RefineListFragment.class, (Provider) this.refineListFragmentSubcomponentBuilderProvider).put(MyJobsFragmentContainer.class, (Provider) this.myJobsFragmentContainerSubcomponentBuilderProvider).put(MyAlertsFragmentContainer.class, (Provider) this.myAlertsFragmentContainerSubcomponentBuilderProvider).put(MyProfileFragmentContainer.class, (Provider) this.myProfileFragmentContainerSubcomponentBuilderProvider).put(SignedOutFragment.class, (Provider) this.signedOutFragmentSubcomponentBuilderProvider).put(WebViewFragment.class, (Provider) this.webViewFragmentSubcomponentBuilderProvider).put(MyJobsFragment.class, (Provider) this.myJobsFragmentSubcomponentBuilderProvider).put(MyAlertsFragment.class, (Provider) this.myAlertsFragmentSubcomponentBuilderProvider).put(HomeFragmentContainer.class, (Provider) this.homeFragmentContainerSubcomponentBuilderProvider).put(MyProfileFragment.class, (Provider) this.myProfileFragmentSubcomponentBuilderProvider).put(MyProfileSignedOutFragment.class, (Provider) this.myProfileSignedOutFragmentSubcomponentBuilderProvider).put(NotificationsFragment.class, (Provider) this.notificationsFragmentSubcomponentBuilderProvider).put(UploadCVSignedOutFragment.class, (Provider) this.uploadCVSignedOutFragmentSubcomponentBuilderProvider).put(UploadResumeBottomsheetDialogFragment.class, (Provider) this.uploadResumeBottomsheetDialogFragmentSubcomponentBuilderProvider).put(GdprFragment.class, (Provider) this.gdprFragmentSubcomponentBuilderProvider).build();
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // New dispatcher over a new map on each call; it is called only from activity
            // injection.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.fragmentInjectorMap());
        }

        private GdprActivityInteractor newGdprInteractor() {
            // New interactor over the FragmentActivity-typed activity, the user repository and
            // preferences.
            return new GdprActivityInteractor(this.navigationActivityProvider.get(), DaggerAppComponent.this.provideUserRepositoryProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
        }

        private UserFactory newUserFactory() {
            // New UserFactory per call. Most fragment subcomponents below take theirs from here.
            return new UserFactory(DaggerAppComponent.this.provideUserRepositoryProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
        }

        /**
         * The eighteen builder providers come first and capture only this instance. The activity
         * providers must precede the lifecycle manager and the view models that take them, and
         * each factory provider must precede its view model.
         */
        private void initialize(final DaggerAppComponent.NavigationActivitySubcomponentBuilder builder) {
            this.searchResultsFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment.SearchResultsFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment.SearchResultsFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentSearchResultsFragmentSubcomponentBuilder();
                }
            };
            this.dashboardFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentDashboardFragmentSubcomponentBuilder();
                }
            };
            this.refineSearchFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment.RefineSearchFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment.RefineSearchFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentRefineSearchFragmentSubcomponentBuilder();
                }
            };
            this.refineListFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment.RefineListFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment.RefineListFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentRefineListFragmentSubcomponentBuilder();
                }
            };
            this.myJobsFragmentContainerSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer.MyJobsFragmentContainerSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer.MyJobsFragmentContainerSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentMyJobsFragmentContainerSubcomponentBuilder();
                }
            };
            this.myAlertsFragmentContainerSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer.MyAlertsFragmentContainerSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer.MyAlertsFragmentContainerSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentMyAlertsFragmentContainerSubcomponentBuilder();
                }
            };
            this.myProfileFragmentContainerSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer.MyProfileFragmentContainerSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer.MyProfileFragmentContainerSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentMyProfileFragmentContainerSubcomponentBuilder();
                }
            };
            this.signedOutFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment.SignedOutFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment.SignedOutFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentSignedOutFragmentSubcomponentBuilder();
                }
            };
            this.webViewFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentWebViewFragmentSubcomponentBuilder();
                }
            };
            this.myJobsFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment.MyJobsFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment.MyJobsFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentMyJobsFragmentSubcomponentBuilder();
                }
            };
            this.myAlertsFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment.MyAlertsFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment.MyAlertsFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentMyAlertsFragmentSubcomponentBuilder();
                }
            };
            this.homeFragmentContainerSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer.HomeFragmentContainerSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer.HomeFragmentContainerSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentHomeFragmentContainerSubcomponentBuilder();
                }
            };
            this.myProfileFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment.MyProfileFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment.MyProfileFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentMyProfileFragmentSubcomponentBuilder();
                }
            };
            this.myProfileSignedOutFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment.MyProfileSignedOutFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment.MyProfileSignedOutFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentMyProfileSignedOutFragmentSubcomponentBuilder();
                }
            };
            this.notificationsFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentNotificationsFragmentSubcomponentBuilder();
                }
            };
            this.uploadCVSignedOutFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentUploadCVSignedOutFragmentSubcomponentBuilder();
                }
            };
            this.uploadResumeBottomsheetDialogFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentBuilder();
                }
            };
            this.gdprFragmentSubcomponentBuilderProvider = new Provider<NavigationActivityFragmentBindings_BindsModule_BindGdprFragment.GdprFragmentSubcomponent.Builder>() {
                @Override
                public NavigationActivityFragmentBindings_BindsModule_BindGdprFragment.GdprFragmentSubcomponent.Builder get() {
                    return new NavigationActivitySubcomponentGdprFragmentSubcomponentBuilder();
                }
            };
            this.activityProvider = InstanceFactory.create(builder.activity);
            // The raw cast widens the activity provider to FragmentActivity. DoubleCheck over a
            // fixed instance still returns the same activity.
            this.navigationActivityProvider = DoubleCheck.provider((Provider) this.activityProvider);
            // The lifecycle manager is built by NavigationActivityFragmentBindings from the
            // NavigationActivity-typed provider.
            this.provideLifecycleManagerProvider = DoubleCheck.provider(NavigationActivityFragmentBindings_ProvideLifecycleManagerFactory.create(builder.fragmentBindings, this.activityProvider));
            // The bus shared by the GDPR, dashboard, search results and my-jobs fragment
            // subcomponents under this activity.
            this.provideEventBusProvider = DoubleCheck.provider(SkeletonModule_ProvideEventBusFactory.create(builder.skeletonModule));
            this.searchFactoryProvider = SearchFactory_Factory.create(DaggerAppComponent.this.provideSearchRepositoryProvider, DaggerAppComponent.this.appPreferencesProvider);
            // One SearchViewModel per subcomponent, built from the activity and the unscoped
            // search factory provider.
            this.provideSearchViewModelProvider = DoubleCheck.provider(SearchViewModelModule_ProvideSearchViewModelFactory.create(builder.searchViewModelModule, this.navigationActivityProvider, this.searchFactoryProvider));
            this.userFactoryProvider = UserFactory_Factory.create(DaggerAppComponent.this.provideUserRepositoryProvider, DaggerAppComponent.this.appPreferencesProvider);
            // One UserViewModel per subcomponent. The profile, alerts, dashboard and search
            // results fragments all receive this same instance.
            this.provideUserViewModelProvider = DoubleCheck.provider(UserViewModelModule_ProvideUserViewModelFactory.create(builder.userViewModelModule, this.navigationActivityProvider, this.userFactoryProvider));
        }

        public void injectActivity(NavigationActivity activity) {
            this.injectNavigationActivity(activity);
        }

        private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
            // Five members: a new search factory, a new fragment dispatcher, the app, a new GDPR
            // activity interactor and the scoped lifecycle manager. The activity itself receives
            // neither the bus nor the view models; its fragments do.
            NavigationActivity_MembersInjector.injectSearchFactory(instance, this.newSearchFactory());
            NavigationActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, this.fragmentInjector());
            NavigationActivity_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
            NavigationActivity_MembersInjector.injectGdprActivityInteractor(instance, this.newGdprInteractor());
            NavigationActivity_MembersInjector.injectLifecycleManager(instance, this.provideLifecycleManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(NavigationActivity instance) {
            this.injectActivity(instance);
        }

        /**
         * Subcomponent for GdprFragment. It keeps the fragment and its own memoized
         * LifecycleManager, and reads the activity's bus and the app's preferences.
         */
        private final class NavigationActivitySubcomponentGdprFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindGdprFragment.GdprFragmentSubcomponent {
            private GdprFragment fragment;
            private Provider<GdprFragment> gdprFragmentProvider;
            private Provider<LifecycleManager> provideFragmentLifecycleManagerProvider;

            private NavigationActivitySubcomponentGdprFragmentSubcomponentImpl(NavigationActivitySubcomponentGdprFragmentSubcomponentBuilder builder) {
                this.initialize(builder);
            }

            private GdprPresenter newGdprPresenter() {
                // Builds a new presenter over the held fragment on each call; no instance is
                // cached.
                return new GdprPresenter(this.fragment, NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
            }

            private GdprInteractor newGdprInteractor() {
                // New interactor over the activity's bus, preferences and a presenter from
                // newGdprPresenter.
                return new GdprInteractor(NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get(), this.newGdprPresenter());
            }

            private void initialize(final NavigationActivitySubcomponentGdprFragmentSubcomponentBuilder builder) {
                // The fragment field and its provider are set before the lifecycle manager
                // captures the provider.
                this.fragment = builder.fragment;
                this.gdprFragmentProvider = InstanceFactory.create(builder.fragment);
                // The lifecycle manager comes from GdprFragmentModule and is memoized per fragment
                // subcomponent, so each GdprFragment injection gets its own.
                this.provideFragmentLifecycleManagerProvider = DoubleCheck.provider(GdprFragmentModule_ProvideFragmentLifecycleManagerFactory.create(builder.fragmentModule, this.gdprFragmentProvider));
            }

            public void injectFragment(GdprFragment fragment) {
                this.injectGdprFragment(fragment);
            }

            private GdprFragment injectGdprFragment(GdprFragment instance) {
                // Order: the activity's bus, the new interactor, the scoped lifecycle manager,
                // then a presenter from newGdprPresenter.
                GdprFragment_MembersInjector.injectEventBus(instance, NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
                GdprFragment_MembersInjector.injectGdprInteractor(instance, this.newGdprInteractor());
                GdprFragment_MembersInjector.injectLifecycleManager(instance, this.provideFragmentLifecycleManagerProvider.get());
                GdprFragment_MembersInjector.injectGdprPresenter(instance, this.newGdprPresenter());
                return instance;
            }

            @Override
            public void inject(GdprFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for GdprFragment with one module, GdprFragmentModule, which is always defaulted
         * here.
         */
        private final class NavigationActivitySubcomponentGdprFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindGdprFragment.GdprFragmentSubcomponent.Builder {
            private GdprFragmentModule fragmentModule;
            private GdprFragment fragment;

            public void setFragment(GdprFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindGdprFragment.GdprFragmentSubcomponent createSubcomponent() {
                // The module default is set before the fragment check, as in the activity
                // builders.
                if (this.fragmentModule == null) {
                    this.fragmentModule = new GdprFragmentModule();
                }

                if (this.fragment == null) {
                    // Without a seeded fragment, the build fails with IllegalStateException naming
                    // GdprFragment.
                    throw new IllegalStateException(GdprFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentGdprFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(GdprFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for the bottom sheet under NavigationActivity.
         */
        private final class NavigationActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent {
            private NavigationActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentImpl(NavigationActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(UploadResumeBottomsheetDialogFragment fragment) {
                this.injectUploadResumeBottomsheetDialogFragment(fragment);
            }

            private UploadResumeBottomsheetDialogFragment injectUploadResumeBottomsheetDialogFragment(UploadResumeBottomsheetDialogFragment instance) {
                // Gets only a new user factory from the navigation subcomponent, as the job detail
                // variant does from its own.
                UploadResumeBottomsheetDialogFragment_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                return instance;
            }

            @Override
            public void inject(UploadResumeBottomsheetDialogFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for the bottom sheet under NavigationActivity.
         */
        private final class NavigationActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent.Builder {
            private UploadResumeBottomsheetDialogFragment fragment;

            public void setFragment(UploadResumeBottomsheetDialogFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindUploadResumeBottomsheetDialogFragment.UploadResumeBottomsheetDialogFragmentSubcomponent createSubcomponent() {
                // Build without a seed throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(UploadResumeBottomsheetDialogFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentUploadResumeBottomsheetDialogFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(UploadResumeBottomsheetDialogFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for UploadCVSignedOutFragment under NavigationActivity.
         */
        private final class NavigationActivitySubcomponentUploadCVSignedOutFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent {
            private NavigationActivitySubcomponentUploadCVSignedOutFragmentSubcomponentImpl(NavigationActivitySubcomponentUploadCVSignedOutFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(UploadCVSignedOutFragment fragment) {
                this.injectUploadCVSignedOutFragment(fragment);
            }

            private UploadCVSignedOutFragment injectUploadCVSignedOutFragment(UploadCVSignedOutFragment instance) {
                // A new user factory from the navigation subcomponent, then the app; these are the
                // same two members the overlay-activity variant sets.
                UploadCVSignedOutFragment_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                UploadCVSignedOutFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(UploadCVSignedOutFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for UploadCVSignedOutFragment under NavigationActivity.
         */
        private final class NavigationActivitySubcomponentUploadCVSignedOutFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent.Builder {
            private UploadCVSignedOutFragment fragment;

            public void setFragment(UploadCVSignedOutFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindUploadCVSignedOutFragment.UploadCVSignedOutFragmentSubcomponent createSubcomponent() {
                // A missing fragment throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(UploadCVSignedOutFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentUploadCVSignedOutFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(UploadCVSignedOutFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for NotificationsFragment.
         */
        private final class NavigationActivitySubcomponentNotificationsFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment.NotificationsFragmentSubcomponent {
            private NavigationActivitySubcomponentNotificationsFragmentSubcomponentImpl(NavigationActivitySubcomponentNotificationsFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(NotificationsFragment fragment) {
                this.injectNotificationsFragment(fragment);
            }

            private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
                // A new user factory and the app; no scoped activity objects.
                NotificationsFragment_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                NotificationsFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(NotificationsFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for NotificationsFragment.
         */
        private final class NavigationActivitySubcomponentNotificationsFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder {
            private NotificationsFragment fragment;

            public void setFragment(NotificationsFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment.NotificationsFragmentSubcomponent createSubcomponent() {
                // Build without a seeded fragment throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(NotificationsFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentNotificationsFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(NotificationsFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for MyProfileSignedOutFragment.
         */
        private final class NavigationActivitySubcomponentMyProfileSignedOutFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment.MyProfileSignedOutFragmentSubcomponent {
            private NavigationActivitySubcomponentMyProfileSignedOutFragmentSubcomponentImpl(NavigationActivitySubcomponentMyProfileSignedOutFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(MyProfileSignedOutFragment fragment) {
                this.injectMyProfileSignedOutFragment(fragment);
            }

            private MyProfileSignedOutFragment injectMyProfileSignedOutFragment(MyProfileSignedOutFragment instance) {
                // Receives a new user factory and the app.
                MyProfileSignedOutFragment_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                MyProfileSignedOutFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(MyProfileSignedOutFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for MyProfileSignedOutFragment.
         */
        private final class NavigationActivitySubcomponentMyProfileSignedOutFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment.MyProfileSignedOutFragmentSubcomponent.Builder {
            private MyProfileSignedOutFragment fragment;

            public void setFragment(MyProfileSignedOutFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment.MyProfileSignedOutFragmentSubcomponent createSubcomponent() {
                // An unseeded build throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(MyProfileSignedOutFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentMyProfileSignedOutFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(MyProfileSignedOutFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for MyProfileFragment.
         */
        private final class NavigationActivitySubcomponentMyProfileFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment.MyProfileFragmentSubcomponent {
            private NavigationActivitySubcomponentMyProfileFragmentSubcomponentImpl(NavigationActivitySubcomponentMyProfileFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(MyProfileFragment fragment) {
                this.injectMyProfileFragment(fragment);
            }

            private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
                // Gets the activity-scoped UserViewModel instead of a new UserFactory, so it
                // shares the view model with every other fragment of this activity that takes one.
                MyProfileFragment_MembersInjector.injectViewModel(instance, NavigationActivitySubcomponentImpl.this.provideUserViewModelProvider.get());
                MyProfileFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(MyProfileFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for MyProfileFragment.
         */
        private final class NavigationActivitySubcomponentMyProfileFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment.MyProfileFragmentSubcomponent.Builder {
            private MyProfileFragment fragment;

            public void setFragment(MyProfileFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment.MyProfileFragmentSubcomponent createSubcomponent() {
                // Without a seed, the build throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(MyProfileFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentMyProfileFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(MyProfileFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for HomeFragmentContainer. Its builder method is named
         * injectContainer rather than injectFragment.
         */
        private final class NavigationActivitySubcomponentHomeFragmentContainerSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer.HomeFragmentContainerSubcomponent {
            private NavigationActivitySubcomponentHomeFragmentContainerSubcomponentImpl(NavigationActivitySubcomponentHomeFragmentContainerSubcomponentBuilder builder) {
            }

            public void injectContainer(HomeFragmentContainer container) {
                this.injectHomeFragmentContainer(container);
            }

            private HomeFragmentContainer injectHomeFragmentContainer(HomeFragmentContainer instance) {
                // Four members: the app, preferences, and a new search factory and new user
                // factory from the navigation subcomponent.
                HomeFragmentContainer_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                HomeFragmentContainer_MembersInjector.injectPrefs(instance, DaggerAppComponent.this.appPreferencesProvider.get());
                HomeFragmentContainer_MembersInjector.injectSearchFactory(instance, NavigationActivitySubcomponentImpl.this.newSearchFactory());
                HomeFragmentContainer_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                return instance;
            }

            @Override
            public void inject(HomeFragmentContainer instance) {
                this.injectContainer(instance);
            }
        }

        /**
         * Builder for HomeFragmentContainer. It seeds through setContainer, but the null checks
         * are the same as in the fragment builders.
         */
        private final class NavigationActivitySubcomponentHomeFragmentContainerSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer.HomeFragmentContainerSubcomponent.Builder {
            private HomeFragmentContainer container;

            public void setContainer(HomeFragmentContainer instance) {
                this.container = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer.HomeFragmentContainerSubcomponent createSubcomponent() {
                // An unseeded container throws IllegalStateException naming HomeFragmentContainer.
                if (this.container == null) {
                    throw new IllegalStateException(HomeFragmentContainer.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentHomeFragmentContainerSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(HomeFragmentContainer instance) {
                this.setContainer(instance);
            }
        }

        /**
         * Stateless subcomponent for MyAlertsFragment, bound under the SavedSearches binding name.
         */
        private final class NavigationActivitySubcomponentMyAlertsFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment.MyAlertsFragmentSubcomponent {
            private NavigationActivitySubcomponentMyAlertsFragmentSubcomponentImpl(NavigationActivitySubcomponentMyAlertsFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(MyAlertsFragment fragment) {
                this.injectMyAlertsFragment(fragment);
            }

            private MyAlertsFragment injectMyAlertsFragment(MyAlertsFragment instance) {
                // The app and the activity-scoped UserViewModel, which is the same instance
                // MyProfileFragment receives.
                MyAlertsFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                MyAlertsFragment_MembersInjector.injectUserViewModel(instance, NavigationActivitySubcomponentImpl.this.provideUserViewModelProvider.get());
                return instance;
            }

            @Override
            public void inject(MyAlertsFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for MyAlertsFragment.
         */
        private final class NavigationActivitySubcomponentMyAlertsFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment.MyAlertsFragmentSubcomponent.Builder {
            private MyAlertsFragment fragment;

            public void setFragment(MyAlertsFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindSavedSearchesFragment.MyAlertsFragmentSubcomponent createSubcomponent() {
                // Build without a fragment throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(MyAlertsFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentMyAlertsFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(MyAlertsFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Subcomponent for MyJobsFragment, bound under the SavedJobs binding name.
         */
        private final class NavigationActivitySubcomponentMyJobsFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment.MyJobsFragmentSubcomponent {
            private NavigationActivitySubcomponentMyJobsFragmentSubcomponentImpl(NavigationActivitySubcomponentMyJobsFragmentSubcomponentBuilder builder) {
            }

            private JobSearchStoreManualManager newSearchStoreManager() {
                // New manager over the app-wide job search and ObroNix stores and this activity's
                // bus. The stores are the same objects that the search results and dashboard
                // fragments use.
                return new JobSearchStoreManualManager(DaggerAppComponent.this.provideJobSearchStoreProvider.get(), DaggerAppComponent.this.provideObroNixStoreProvider.get(), NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            public void injectFragment(MyJobsFragment fragment) {
                this.injectMyJobsFragment(fragment);
            }

            private MyJobsFragment injectMyJobsFragment(MyJobsFragment instance) {
                // A new user factory and a new search factory, the app, then the new store
                // manager.
                MyJobsFragment_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                MyJobsFragment_MembersInjector.injectSearchFactory(instance, NavigationActivitySubcomponentImpl.this.newSearchFactory());
                MyJobsFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                MyJobsFragment_MembersInjector.injectSearchStoreManager(instance, this.newSearchStoreManager());
                return instance;
            }

            @Override
            public void inject(MyJobsFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for MyJobsFragment.
         */
        private final class NavigationActivitySubcomponentMyJobsFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment.MyJobsFragmentSubcomponent.Builder {
            private MyJobsFragment fragment;

            public void setFragment(MyJobsFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindSavedJobsFragment.MyJobsFragmentSubcomponent createSubcomponent() {
                // A missing fragment throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(MyJobsFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentMyJobsFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(MyJobsFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for WebViewFragment when it is hosted by NavigationActivity.
         */
        private final class NavigationActivitySubcomponentWebViewFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent {
            private NavigationActivitySubcomponentWebViewFragmentSubcomponentImpl(NavigationActivitySubcomponentWebViewFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(WebViewFragment fragment) {
                this.injectWebViewFragment(fragment);
            }

            private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
                // Same two members as the other WebViewFragment subcomponents; only the source of
                // the user factory differs.
                WebViewFragment_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                WebViewFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(WebViewFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for WebViewFragment under NavigationActivity.
         */
        private final class NavigationActivitySubcomponentWebViewFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent.Builder {
            private WebViewFragment fragment;

            public void setFragment(WebViewFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindWebViewFragment.WebViewFragmentSubcomponent createSubcomponent() {
                // An unseeded build throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(WebViewFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentWebViewFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(WebViewFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for SignedOutFragment.
         */
        private final class NavigationActivitySubcomponentSignedOutFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment.SignedOutFragmentSubcomponent {
            private NavigationActivitySubcomponentSignedOutFragmentSubcomponentImpl(NavigationActivitySubcomponentSignedOutFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(SignedOutFragment fragment) {
                this.injectSignedOutFragment(fragment);
            }

            private SignedOutFragment injectSignedOutFragment(SignedOutFragment instance) {
                // Receives a new search factory, not a user factory, plus the app.
                SignedOutFragment_MembersInjector.injectSearchFactory(instance, NavigationActivitySubcomponentImpl.this.newSearchFactory());
                SignedOutFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(SignedOutFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for SignedOutFragment.
         */
        private final class NavigationActivitySubcomponentSignedOutFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment.SignedOutFragmentSubcomponent.Builder {
            private SignedOutFragment fragment;

            public void setFragment(SignedOutFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindSignedOutFragment.SignedOutFragmentSubcomponent createSubcomponent() {
                // Build without a fragment throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(SignedOutFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentSignedOutFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(SignedOutFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for MyProfileFragmentContainer.
         */
        private final class NavigationActivitySubcomponentMyProfileFragmentContainerSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer.MyProfileFragmentContainerSubcomponent {
            private NavigationActivitySubcomponentMyProfileFragmentContainerSubcomponentImpl(NavigationActivitySubcomponentMyProfileFragmentContainerSubcomponentBuilder builder) {
            }

            public void injectContainer(MyProfileFragmentContainer container) {
                this.injectMyProfileFragmentContainer(container);
            }

            private MyProfileFragmentContainer injectMyProfileFragmentContainer(MyProfileFragmentContainer instance) {
                // A new user factory and the app.
                MyProfileFragmentContainer_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                MyProfileFragmentContainer_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(MyProfileFragmentContainer instance) {
                this.injectContainer(instance);
            }
        }

        /**
         * Builder for MyProfileFragmentContainer, seeded through setContainer.
         */
        private final class NavigationActivitySubcomponentMyProfileFragmentContainerSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer.MyProfileFragmentContainerSubcomponent.Builder {
            private MyProfileFragmentContainer container;

            public void setContainer(MyProfileFragmentContainer instance) {
                this.container = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer.MyProfileFragmentContainerSubcomponent createSubcomponent() {
                // An unseeded container throws IllegalStateException.
                if (this.container == null) {
                    throw new IllegalStateException(MyProfileFragmentContainer.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentMyProfileFragmentContainerSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(MyProfileFragmentContainer instance) {
                this.setContainer(instance);
            }
        }

        /**
         * Stateless subcomponent for MyAlertsFragmentContainer.
         */
        private final class NavigationActivitySubcomponentMyAlertsFragmentContainerSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer.MyAlertsFragmentContainerSubcomponent {
            private NavigationActivitySubcomponentMyAlertsFragmentContainerSubcomponentImpl(NavigationActivitySubcomponentMyAlertsFragmentContainerSubcomponentBuilder builder) {
            }

            public void injectContainer(MyAlertsFragmentContainer container) {
                this.injectMyAlertsFragmentContainer(container);
            }

            private MyAlertsFragmentContainer injectMyAlertsFragmentContainer(MyAlertsFragmentContainer instance) {
                // A new user factory and the app, the same pair the other containers receive.
                MyAlertsFragmentContainer_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                MyAlertsFragmentContainer_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(MyAlertsFragmentContainer instance) {
                this.injectContainer(instance);
            }
        }

        /**
         * Builder for MyAlertsFragmentContainer.
         */
        private final class NavigationActivitySubcomponentMyAlertsFragmentContainerSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer.MyAlertsFragmentContainerSubcomponent.Builder {
            private MyAlertsFragmentContainer container;

            public void setContainer(MyAlertsFragmentContainer instance) {
                this.container = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindMyAlertsFragmentContainer.MyAlertsFragmentContainerSubcomponent createSubcomponent() {
                // Build without a container throws IllegalStateException.
                if (this.container == null) {
                    throw new IllegalStateException(MyAlertsFragmentContainer.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentMyAlertsFragmentContainerSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(MyAlertsFragmentContainer instance) {
                this.setContainer(instance);
            }
        }

        /**
         * Stateless subcomponent for MyJobsFragmentContainer.
         */
        private final class NavigationActivitySubcomponentMyJobsFragmentContainerSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer.MyJobsFragmentContainerSubcomponent {
            private NavigationActivitySubcomponentMyJobsFragmentContainerSubcomponentImpl(NavigationActivitySubcomponentMyJobsFragmentContainerSubcomponentBuilder builder) {
            }

            public void injectContainer(MyJobsFragmentContainer container) {
                this.injectMyJobsFragmentContainer(container);
            }

            private MyJobsFragmentContainer injectMyJobsFragmentContainer(MyJobsFragmentContainer instance) {
                // A new user factory and the app.
                MyJobsFragmentContainer_MembersInjector.injectUserFactory(instance, NavigationActivitySubcomponentImpl.this.newUserFactory());
                MyJobsFragmentContainer_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(MyJobsFragmentContainer instance) {
                this.injectContainer(instance);
            }
        }

        /**
         * Builder for MyJobsFragmentContainer.
         */
        private final class NavigationActivitySubcomponentMyJobsFragmentContainerSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer.MyJobsFragmentContainerSubcomponent.Builder {
            private MyJobsFragmentContainer container;

            public void setContainer(MyJobsFragmentContainer instance) {
                this.container = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindMyJobsFragmentContainer.MyJobsFragmentContainerSubcomponent createSubcomponent() {
                // An unseeded container throws IllegalStateException.
                if (this.container == null) {
                    throw new IllegalStateException(MyJobsFragmentContainer.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentMyJobsFragmentContainerSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(MyJobsFragmentContainer instance) {
                this.setContainer(instance);
            }
        }

        /**
         * Stateless subcomponent for RefineListFragment.
         */
        private final class NavigationActivitySubcomponentRefineListFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment.RefineListFragmentSubcomponent {
            private NavigationActivitySubcomponentRefineListFragmentSubcomponentImpl(NavigationActivitySubcomponentRefineListFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(RefineListFragment fragment) {
                this.injectRefineListFragment(fragment);
            }

            private RefineListFragment injectRefineListFragment(RefineListFragment instance) {
                // Receives a new search factory and the app.
                RefineListFragment_MembersInjector.injectSearchFactory(instance, NavigationActivitySubcomponentImpl.this.newSearchFactory());
                RefineListFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(RefineListFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for RefineListFragment.
         */
        private final class NavigationActivitySubcomponentRefineListFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment.RefineListFragmentSubcomponent.Builder {
            private RefineListFragment fragment;

            public void setFragment(RefineListFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment.RefineListFragmentSubcomponent createSubcomponent() {
                // Build without a fragment throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(RefineListFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentRefineListFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(RefineListFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Stateless subcomponent for RefineSearchFragment.
         */
        private final class NavigationActivitySubcomponentRefineSearchFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment.RefineSearchFragmentSubcomponent {
            private NavigationActivitySubcomponentRefineSearchFragmentSubcomponentImpl(NavigationActivitySubcomponentRefineSearchFragmentSubcomponentBuilder builder) {
            }

            public void injectFragment(RefineSearchFragment fragment) {
                this.injectRefineSearchFragment(fragment);
            }

            private RefineSearchFragment injectRefineSearchFragment(RefineSearchFragment instance) {
                // The same two members as RefineListFragment: a new search factory and the app.
                RefineSearchFragment_MembersInjector.injectSearchFactory(instance, NavigationActivitySubcomponentImpl.this.newSearchFactory());
                RefineSearchFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                return instance;
            }

            @Override
            public void inject(RefineSearchFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for RefineSearchFragment.
         */
        private final class NavigationActivitySubcomponentRefineSearchFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment.RefineSearchFragmentSubcomponent.Builder {
            private RefineSearchFragment fragment;

            public void setFragment(RefineSearchFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindRefineSearchFragment.RefineSearchFragmentSubcomponent createSubcomponent() {
                // An unseeded build throws IllegalStateException.
                if (this.fragment == null) {
                    throw new IllegalStateException(RefineSearchFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentRefineSearchFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(RefineSearchFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Subcomponent for DashboardFragment. It keeps the fragment and a memoized
         * LifecycleManager, and draws everything else from the navigation subcomponent or the
         * root.
         */
        private final class NavigationActivitySubcomponentDashboardFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment.DashboardFragmentSubcomponent {
            private DashboardFragment fragment;
            private Provider<DashboardFragment> dashboardFragmentProvider;
            private Provider<LifecycleManager> provideFragmentLifecycleManagerProvider;

            private NavigationActivitySubcomponentDashboardFragmentSubcomponentImpl(NavigationActivitySubcomponentDashboardFragmentSubcomponentBuilder builder) {
                this.initialize(builder);
            }

            /**
             * Receives the fragment plus the activity's cached view models and bus, and the
             * app-wide ObroNixStore.
             */
            private FreshJobInteractor newFreshJobInteractor() {
                // The two view models passed here are the same objects the dashboard receives at
                // the end of injectDashboardFragment. If no earlier fragment of this activity
                // asked for them, this is where they are first created.
                return new FreshJobInteractor(this.fragment, NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider.get(), NavigationActivitySubcomponentImpl.this.provideUserViewModelProvider.get(), DaggerAppComponent.this.provideObroNixStoreProvider.get(), NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            private HomeInteractor newHomeInteractor() {
                // New interactor over preferences, the fragment, the user view model, the
                // recent-search store, the search repository and the bus.
                return new HomeInteractor(DaggerAppComponent.this.appPreferencesProvider.get(), this.fragment, NavigationActivitySubcomponentImpl.this.provideUserViewModelProvider.get(), DaggerAppComponent.this.provideRecentSearchStoreProvider.get(), DaggerAppComponent.this.provideSearchRepositoryProvider.get(), NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            private DashboardUserBehaviourTracker newUserBehaviourTracker() {
                // New tracker on each call, wired only to the activity's bus.
                return new DashboardUserBehaviourTracker(NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            /**
             * A new manager over the app-wide ObroNixStore. SearchResultsFragment builds its own
             * instance of the same class over the same store.
             */
            private ObroNixStoreManager newObroNixStoreManager() {
                return new ObroNixStoreManager(DaggerAppComponent.this.provideObroNixStoreProvider.get(), NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider.get(), NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            private RecentSearchStoreManager newRecentSearchStoreManager() {
                // New manager over the same recent-search store and repository that the search
                // form's manager uses, but with the navigation activity's bus.
                return new RecentSearchStoreManager(DaggerAppComponent.this.provideRecentSearchStoreProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get(), DaggerAppComponent.this.provideSearchRepositoryProvider.get(), NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            private RecentSearchInteractor newRecentSearchInteractor() {
                // New interactor over the app-wide recent-search store.
                return new RecentSearchInteractor(DaggerAppComponent.this.provideRecentSearchStoreProvider.get());
            }

            private SolFreshJobInteractor newSolFreshJobInteractor() {
                // New SOL interactor over the bus and the search view model.
                return new SolFreshJobInteractor(NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get(), NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider.get());
            }

            private void initialize(final NavigationActivitySubcomponentDashboardFragmentSubcomponentBuilder builder) {
                // The fragment field and its provider are set before the lifecycle manager
                // captures the provider.
                this.fragment = builder.fragment;
                this.dashboardFragmentProvider = InstanceFactory.create(builder.fragment);
                // The lifecycle manager comes from DashboardFragmentModule and is memoized per
                // fragment subcomponent.
                this.provideFragmentLifecycleManagerProvider = DoubleCheck.provider(DashboardFragmentModule_ProvideLifecycleManagerFactory.create(builder.fragmentModule, this.dashboardFragmentProvider));
            }

            public void injectFragment(DashboardFragment fragment) {
                this.injectDashboardFragment(fragment);
            }

            private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
                // Twelve members. Seven are new objects built for this injection; the bus, the
                // lifecycle manager and both view models are scoped; the app is the root field.
                DashboardFragment_MembersInjector.injectApp(instance, DaggerAppComponent.this.app);
                DashboardFragment_MembersInjector.injectEventBus(instance, NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
                DashboardFragment_MembersInjector.injectFreshJobInteractor(instance, this.newFreshJobInteractor());
                DashboardFragment_MembersInjector.injectHomeInteractor(instance, this.newHomeInteractor());
                DashboardFragment_MembersInjector.injectDashboardUserBehaviourTracker(instance, this.newUserBehaviourTracker());
                DashboardFragment_MembersInjector.injectObroNixStoreManager(instance, this.newObroNixStoreManager());
                DashboardFragment_MembersInjector.injectLifecycleManager(instance, this.provideFragmentLifecycleManagerProvider.get());
                DashboardFragment_MembersInjector.injectRecentSearchStoreManager(instance, this.newRecentSearchStoreManager());
                DashboardFragment_MembersInjector.injectRecentSearchInteractor(instance, this.newRecentSearchInteractor());
                DashboardFragment_MembersInjector.injectSolFreshJobInteractor(instance, this.newSolFreshJobInteractor());
                DashboardFragment_MembersInjector.injectSearchViewModel(instance, NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider.get());
                DashboardFragment_MembersInjector.injectUserViewModel(instance, NavigationActivitySubcomponentImpl.this.provideUserViewModelProvider.get());
                return instance;
            }

            @Override
            public void inject(DashboardFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for DashboardFragment, with DashboardFragmentModule always defaulted here.
         */
        private final class NavigationActivitySubcomponentDashboardFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder {
            private DashboardFragmentModule fragmentModule;
            private DashboardFragment fragment;

            public void setFragment(DashboardFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment.DashboardFragmentSubcomponent createSubcomponent() {
                // The default module is set before the fragment check.
                if (this.fragmentModule == null) {
                    this.fragmentModule = new DashboardFragmentModule();
                }

                if (this.fragment == null) {
                    // Without a seeded fragment, the build throws IllegalStateException naming
                    // DashboardFragment.
                    throw new IllegalStateException(DashboardFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentDashboardFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(DashboardFragment instance) {
                this.setFragment(instance);
            }
        }

        /**
         * Subcomponent for SearchResultsFragment. It keeps the fragment, a memoized
         * LifecycleManager and a memoized SearchStoreManager, and builds ten other collaborators
         * anew on each injection.
         */
        private final class NavigationActivitySubcomponentSearchResultsFragmentSubcomponentImpl implements NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment.SearchResultsFragmentSubcomponent {
            private SearchResultsFragment fragment;
            private Provider<SearchResultsFragment> searchResultsFragmentProvider;
            private Provider<LifecycleManager> provideFragmentLifecycleManagerProvider;
            private Provider<SearchStoreManager> searchStoreManagerProvider;

            private NavigationActivitySubcomponentSearchResultsFragmentSubcomponentImpl(NavigationActivitySubcomponentSearchResultsFragmentSubcomponentBuilder builder) {
                this.initialize(builder);
            }

            /**
             * Uses the same app-wide ObroNixStore as the dashboard's manager, with this
             * activity's bus.
             */
            private ObroNixStoreManager newObroNixStoreManager() {
                return new ObroNixStoreManager(DaggerAppComponent.this.provideObroNixStoreProvider.get(), NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider.get(), NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            private SerpJobListInteractor newJobListInteractor() {
                // New job list interactor over the app-wide job search store, the bus, both view
                // models and the fragment.
                return new SerpJobListInteractor(DaggerAppComponent.this.provideJobSearchStoreProvider.get(), NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get(), NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider.get(), NavigationActivitySubcomponentImpl.this.provideUserViewModelProvider.get(), this.fragment);
            }

            private SearchInteractor newSearchInteractor() {
                // New interactor over the bus, the app-wide search-params store and the search
                // view model.
                return new SearchInteractor(NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get(), DaggerAppComponent.this.provideSearchParamsStoreProvider.get(), NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider.get());
            }

            private SerpContentCoordinator newSerpContentCoordinator() {
                // The content coordinator, the error interactor and the tracker each take only the
                // activity's bus.
                return new SerpContentCoordinator(NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            private SerpErrorInteractor newSerpErrorInteractor() {
                return new SerpErrorInteractor(NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            private SerpUserBehaviourTracker newSerpUserBehaviourTracker() {
                return new SerpUserBehaviourTracker(NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            private SaveSearchInteractor newSaveSearchInteractor() {
                // New interactor over the fragment, the user view model, preferences, the
                // search-params store and the bus.
                return new SaveSearchInteractor(this.fragment, NavigationActivitySubcomponentImpl.this.provideUserViewModelProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get(), DaggerAppComponent.this.provideSearchParamsStoreProvider.get(), NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
            }

            private RatingDialogManager newRatingDialogManager() {
                // New rating dialog manager over preferences, the bus and the fragment.
                return new RatingDialogManager(DaggerAppComponent.this.appPreferencesProvider.get(), NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get(), this.fragment);
            }

            private SerpNavigator newSerpNavigator() {
                // New navigator over the bus and the fragment.
                return new SerpNavigator(NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get(), this.fragment);
            }

            private SolSerpInteractor newSolSerpInteractor() {
                // New SOL interactor over the bus and the search view model, the same inputs as
                // the dashboard's SOL interactor.
                return new SolSerpInteractor(NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get(), NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider.get());
            }

            private void initialize(final NavigationActivitySubcomponentSearchResultsFragmentSubcomponentBuilder builder) {
                // The fragment provider must exist before the lifecycle manager captures it.
                this.searchResultsFragmentProvider = InstanceFactory.create(builder.fragment);
                this.provideFragmentLifecycleManagerProvider = DoubleCheck.provider(SearchResultsFragmentModule_ProvideFragmentLifecycleManagerFactory.create(builder.fragmentModule, this.searchResultsFragmentProvider));
                // One SearchStoreManager per fragment subcomponent, built from the app-wide job
                // search store and the activity's bus and search view model providers.
                this.searchStoreManagerProvider = DoubleCheck.provider(SearchStoreManager_Factory.create(DaggerAppComponent.this.provideJobSearchStoreProvider, NavigationActivitySubcomponentImpl.this.provideEventBusProvider, NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider));
                // Assigning the fragment last is harmless: only the new-methods read it, and they
                // run during injection, after initialize has finished.
                this.fragment = builder.fragment;
            }

            public void injectFragment(SearchResultsFragment fragment) {
                this.injectSearchResultsFragment(fragment);
            }

            private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
                // Sixteen members. The lifecycle and search store managers are scoped to this
                // fragment. The bus and both view models are the activity's. The ObroNix manager
                // goes into the member named freshJobStoreManager.
                SearchResultsFragment_MembersInjector.injectLifecycleManager(instance, this.provideFragmentLifecycleManagerProvider.get());
                SearchResultsFragment_MembersInjector.injectAppPreferences(instance, DaggerAppComponent.this.appPreferencesProvider.get());
                SearchResultsFragment_MembersInjector.injectSearchStoreManager(instance, this.searchStoreManagerProvider.get());
                SearchResultsFragment_MembersInjector.injectFreshJobStoreManager(instance, this.newObroNixStoreManager());
                SearchResultsFragment_MembersInjector.injectJobListInteractor(instance, this.newJobListInteractor());
                SearchResultsFragment_MembersInjector.injectSearchInteractor(instance, this.newSearchInteractor());
                SearchResultsFragment_MembersInjector.injectSerpContentCoordinator(instance, this.newSerpContentCoordinator());
                SearchResultsFragment_MembersInjector.injectSerpErrorInteractor(instance, this.newSerpErrorInteractor());
                SearchResultsFragment_MembersInjector.injectSerpUserBehaviourTracker(instance, this.newSerpUserBehaviourTracker());
                SearchResultsFragment_MembersInjector.injectSaveSearchInteractor(instance, this.newSaveSearchInteractor());
                SearchResultsFragment_MembersInjector.injectRatingDialogManager(instance, this.newRatingDialogManager());
                SearchResultsFragment_MembersInjector.injectSerpNavigator(instance, this.newSerpNavigator());
                SearchResultsFragment_MembersInjector.injectSolSerpInteractor(instance, this.newSolSerpInteractor());
                SearchResultsFragment_MembersInjector.injectEventBus(instance, NavigationActivitySubcomponentImpl.this.provideEventBusProvider.get());
                SearchResultsFragment_MembersInjector.injectSearchViewModel(instance, NavigationActivitySubcomponentImpl.this.provideSearchViewModelProvider.get());
                SearchResultsFragment_MembersInjector.injectUserViewModel(instance, NavigationActivitySubcomponentImpl.this.provideUserViewModelProvider.get());
                return instance;
            }

            @Override
            public void inject(SearchResultsFragment instance) {
                this.injectFragment(instance);
            }
        }

        /**
         * Builder for SearchResultsFragment, with SearchResultsFragmentModule always defaulted
         * here.
         */
        private final class NavigationActivitySubcomponentSearchResultsFragmentSubcomponentBuilder extends NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment.SearchResultsFragmentSubcomponent.Builder {
            private SearchResultsFragmentModule fragmentModule;
            private SearchResultsFragment fragment;

            public void setFragment(SearchResultsFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }

            @Override
            public AndroidInjector build() {
                return this.createSubcomponent();
            }

            public NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment.SearchResultsFragmentSubcomponent createSubcomponent() {
                // The module default is set before the fragment check.
                if (this.fragmentModule == null) {
                    this.fragmentModule = new SearchResultsFragmentModule();
                }

                if (this.fragment == null) {
                    // An unseeded build throws IllegalStateException naming SearchResultsFragment.
                    throw new IllegalStateException(SearchResultsFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new NavigationActivitySubcomponentSearchResultsFragmentSubcomponentImpl(this);
                }
            }

            @Override
            public void seedInstance(SearchResultsFragment instance) {
                this.setFragment(instance);
            }
        }
    }

    /**
     * Builder for the navigation subcomponent. It carries four modules, none with a setter, plus
     * the required activity.
     */
    private final class NavigationActivitySubcomponentBuilder extends ActivityBindings_BindNavigationActivity.NavigationActivitySubcomponent.Builder {
        private NavigationActivityFragmentBindings fragmentBindings;
        private SkeletonModule skeletonModule;
        private SearchViewModelModule searchViewModelModule;
        private UserViewModelModule userViewModelModule;
        private NavigationActivity activity;

        public void setActivity(NavigationActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector build() {
            return this.createSubcomponent();
        }

        public ActivityBindings_BindNavigationActivity.NavigationActivitySubcomponent createSubcomponent() {
            // All four modules are defaulted before the activity check. A failed build leaves them
            // set, and the next build on the same builder reuses them.
            if (this.fragmentBindings == null) {
                this.fragmentBindings = new NavigationActivityFragmentBindings();
            }

            if (this.skeletonModule == null) {
                this.skeletonModule = new SkeletonModule();
            }

            if (this.searchViewModelModule == null) {
                this.searchViewModelModule = new SearchViewModelModule();
            }

            if (this.userViewModelModule == null) {
                this.userViewModelModule = new UserViewModelModule();
            }

            if (this.activity == null) {
                // Throws IllegalStateException naming NavigationActivity when no activity was
                // seeded.
                throw new IllegalStateException(NavigationActivity.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent.NavigationActivitySubcomponentImpl(this);
            }
        }

        @Override
        public void seedInstance(NavigationActivity instance) {
            this.setActivity(instance);
        }
    }

    /**
     * Builder for the root component. The seven module fields have no setters, so build() always
     * fills them with defaults; only the application must come from the caller.
     */
    private static final class AppComponentBuilder implements AppComponent.Builder {
        private AppModule appModule;
        private LegacyNetworkModule legacyNetworkModule;
        private OkHttpModule okHttpModule;
        private LegacyRepositoryModule legacyRepositoryModule;
        private LegacyDatabaseModule legacyDatabaseModule;
        private LegacyAnalyticsModule legacyAnalyticsModule;
        private NetworkModule networkModule;
        private JoraApp application;

        private AppComponentBuilder() {
        }

        /**
         * checkNotNull throws NullPointerException on a null application immediately, before build
         * is reached.
         */
        public AppComponentBuilder setApplication(JoraApp application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Each missing module gets a new default. The first build creates them, and a second
            // build on the same builder reuses those same module objects.
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }

            if (this.legacyNetworkModule == null) {
                this.legacyNetworkModule = new LegacyNetworkModule();
            }

            if (this.okHttpModule == null) {
                this.okHttpModule = new OkHttpModule();
            }

            if (this.legacyRepositoryModule == null) {
                this.legacyRepositoryModule = new LegacyRepositoryModule();
            }

            if (this.legacyDatabaseModule == null) {
                this.legacyDatabaseModule = new LegacyDatabaseModule();
            }

            if (this.legacyAnalyticsModule == null) {
                this.legacyAnalyticsModule = new LegacyAnalyticsModule();
            }

            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }

            if (this.application == null) {
                // Without an application, build throws IllegalStateException with JoraApp's
                // canonical class name followed by must be set.
                throw new IllegalStateException(JoraApp.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent(this);
            }
        }

        @Override
        public AppComponent.Builder application(JoraApp application) {
            // Interface method that delegates to setApplication and returns the builder for
            // chaining.
            return this.setApplication(application);
        }
    }
}
