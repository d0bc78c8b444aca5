/*
 * Lets dagger-android generate a fragment-scoped subcomponent that injects
 * UploadCVSignedOutFragment; it only takes effect once installed in the hosting activity's
 * subcomponent.
 */
package com.dorvodex.android.di.activities

import com.dorvodex.android.di.FragmentScope
import com.dorvodex.android.presentation.myprofile.UploadCVSignedOutFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class UploadResumeOverlayActivityFragmentBindings {
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindUploadCVSignedOutFragment(): UploadCVSignedOutFragment
}
