/*
 * Builds the graph for NavigationActivity and the fragments it hosts. The nested BindsModule,
 * pulled in through the includes list, exposes the activity as FragmentActivity and declares a
 * fragment-scoped injector for each fragment, giving every fragment its own subcomponent beneath
 * the activity's. The outer class adds one provided binding, an activity-level LifecycleManager. A
 * fragment resolves dependencies from its own subcomponent first and then from this activity's and
 * the application's, so anything bound here is visible to all of them.
 */
package com.dorvodex.android.di.activities

import androidx.fragment.app.FragmentActivity

import com.dorvodex.android.di.ActivityScope
import com.dorvodex.android.di.FragmentScope
import com.dorvodex.android.di.ScopeType
import com.dorvodex.android.di.Scoped
import com.dorvodex.android.di.fragments.DashboardFragmentModule
import com.dorvodex.android.di.fragments.GdprFragmentModule
import com.dorvodex.android.di.fragments.SearchResultsFragmentModule
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.presentation.activities.NavigationActivity
import com.dorvodex.android.presentation.gdpr.GdprFragment
import com.dorvodex.android.presentation.myalerts.MyAlertsFragment
import com.dorvodex.android.presentation.myalerts.MyAlertsFragmentContainer
import com.dorvodex.android.presentation.myjobs.MyJobsFragment
import com.dorvodex.android.presentation.myjobs.MyJobsFragmentContainer
import com.dorvodex.android.presentation.myjobs.SignedOutFragment
import com.dorvodex.android.presentation.myprofile.MyProfileFragment
import com.dorvodex.android.presentation.myprofile.MyProfileFragmentContainer
import com.dorvodex.android.presentation.myprofile.MyProfileSignedOutFragment
import com.dorvodex.android.presentation.myprofile.UploadCVSignedOutFragment
import com.dorvodex.android.presentation.myprofile.notifications.NotificationsFragment
import com.dorvodex.android.presentation.search.fragments.DashboardFragment
import com.dorvodex.android.presentation.search.fragments.HomeFragmentContainer
import com.dorvodex.android.presentation.teltevo.RefineListFragment
import com.dorvodex.android.presentation.teltevo.RefineSearchFragment
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment
import com.dorvodex.android.presentation.webview.WebViewFragment

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module(includes = [NavigationActivityFragmentBindings.BindsModule::class])
class NavigationActivityFragmentBindings {

    @Module
    interface BindsModule {

        /**
         * Scoped to the activity component, so every request within it resolves to the same
         * NavigationActivity instance seen as a FragmentActivity.
         */
        @ActivityScope
        @Binds
        fun bindActivity(activity: NavigationActivity): FragmentActivity


        /**
         * Injectors without a modules list give a fragment only what its parent components already
         * provide.
         */
        @FragmentScope
        @ContributesAndroidInjector
        fun bindHomeFragmentContainer(): HomeFragmentContainer

        @FragmentScope
        @ContributesAndroidInjector
        fun bindSavedJobsFragment(): MyJobsFragment

        @FragmentScope
        @ContributesAndroidInjector
        fun bindSignedOutFragment(): SignedOutFragment

        @FragmentScope
        @ContributesAndroidInjector
        fun bindSavedSearchesFragment(): MyAlertsFragment

        @FragmentScope
        @ContributesAndroidInjector
        fun bindMyProfileSignedOutFragment(): MyProfileSignedOutFragment

        @FragmentScope
        @ContributesAndroidInjector
        fun bindUploadCVSignedOutFragment(): UploadCVSignedOutFragment

        @FragmentScope
        @ContributesAndroidInjector
        fun bindMyProfileFragment(): MyProfileFragment

        @FragmentScope
        @ContributesAndroidInjector
        fun bindRefineSearchFragment(): RefineSearchFragment

        @FragmentScope
        @ContributesAndroidInjector
        abstract fun bindWebViewFragment(): WebViewFragment

        @FragmentScope
        @ContributesAndroidInjector
        abstract fun bindRefineListFragment(): RefineListFragment

        @FragmentScope
        @ContributesAndroidInjector
        abstract fun bindNotificationsFragment(): NotificationsFragment

        @FragmentScope
        @ContributesAndroidInjector
        abstract fun bindMyAlertsFragmentContainer(): MyAlertsFragmentContainer

        @FragmentScope
        @ContributesAndroidInjector
        abstract fun bindUploadResumeBottomsheetDialogFragment(): UploadResumeBottomsheetDialogFragment

        /**
         * This fragment and the next two get extra modules whose bindings exist only inside their
         * own subcomponent, so sibling fragments cannot see them.
         */
        @FragmentScope
        @ContributesAndroidInjector(modules = [DashboardFragmentModule::class])
        abstract fun bindDashboardFragment(): DashboardFragment

        @FragmentScope
        @ContributesAndroidInjector(modules = [SearchResultsFragmentModule::class])
        abstract fun bindInputSearchResultsFragment(): SearchResultsFragment

        @FragmentScope
        @ContributesAndroidInjector(modules = [GdprFragmentModule::class])
        abstract fun bindGdprFragment(): GdprFragment

        @FragmentScope
        @ContributesAndroidInjector
        abstract fun bindMyJobsFragmentContainer(): MyJobsFragmentContainer

        @FragmentScope
        @ContributesAndroidInjector
        abstract fun bindMyProfileFragmentContainer(): MyProfileFragmentContainer
    }

    /**
     * The Scoped(Activity) qualifier is part of the binding key, so consumers must request
     * LifecycleManager with the same qualifier; a plain LifecycleManager request is not met here.
     * It is built once per activity component and shared by every fragment below it.
     */
    @ActivityScope
    @Scoped(ScopeType.Activity)
    @Provides
    fun provideLifecycleManager(activity: NavigationActivity): LifecycleManager {
        return LifecycleManager(activity)
    }
}
