/*
 * Registers the app's activities with Dagger's Android injection: each abstract method makes
 * Dagger generate an activity-scoped subcomponent for the returned activity type, built from the
 * listed modules, so that activity can be injected when created. The modules decide what each
 * activity and its fragments can receive; several share the user and search view model modules and
 * SkeletonModule, while others bring only fragment bindings. Nothing calls these methods directly;
 * only their return types and annotations matter.
 */
package com.dorvodex.android.di.activities

import com.dorvodex.android.di.ActivityScope
import com.dorvodex.android.di.application.SkeletonModule
import com.dorvodex.android.ng.presentation.search.SearchFormActivity
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.activities.CountryPickerActivity
import com.dorvodex.android.presentation.activities.NavigationActivity
import com.dorvodex.android.presentation.activities.UploadResumeOverlayActivity
import com.dorvodex.android.presentation.activities.WebViewActivity
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBindings {

    @ActivityScope
    @ContributesAndroidInjector(modules = [UserViewModelModule::class, CountryPickerActivityModule::class])
    abstract fun bindCountryPickerActivity(): CountryPickerActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [AuthenticationActivityFragmentBindings::class])
    abstract fun bindLoginSignupActivity(): AuthenticateActivity

    /**
     * NavigationActivity gets the widest graph, both view model modules plus its fragment
     * bindings, and its fragment subcomponents can draw on all of them.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [UserViewModelModule::class, SearchViewModelModule::class, SkeletonModule::class, NavigationActivityFragmentBindings::class])
    abstract fun bindNavigationActivity(): NavigationActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [UserViewModelModule::class, JobDetailsActivityFragmentBindings::class, SkeletonModule::class])
    abstract fun bindJobDetailActivity(): JobDetailActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [WebViewActivityFragmentBindings::class])
    abstract fun bindWebViewActivity(): WebViewActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [SearchFormActivityModule::class, SkeletonModule::class])
    abstract fun bindSearchFormActivity(): SearchFormActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [UploadResumeOverlayActivityFragmentBindings::class])
    abstract fun bindUploadResumeOverlayActivity(): UploadResumeOverlayActivity
}
