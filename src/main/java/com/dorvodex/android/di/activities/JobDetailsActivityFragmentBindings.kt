/*
 * Supplies the job detail activity's graph: the nested interface aliases JobDetailActivity as
 * FragmentActivity and AppCompatActivity and registers two injectable fragments, while the outer
 * class provides a LifecycleManager wrapped around the activity. The includes list is what brings
 * the abstract bindings in, since @Binds methods must be abstract and cannot sit in this concrete
 * class.
 */
package com.dorvodex.android.di.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.dorvodex.android.di.ActivityScope
import com.dorvodex.android.di.FragmentScope
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment
import com.dorvodex.android.presentation.webview.WebViewFragment

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module(includes = [JobDetailsActivityFragmentBindings.BindsModule::class])
class JobDetailsActivityFragmentBindings {

    @Module
    interface BindsModule {

        @Binds
        fun provideFragmentActivity(jobDetailActivity: JobDetailActivity): FragmentActivity

        @Binds
        fun provideAppCompatActivity(jobDetailActivity: JobDetailActivity): AppCompatActivity

        @FragmentScope
        @ContributesAndroidInjector
        fun bindUploadResumeBottomsheetDialogFragment(): UploadResumeBottomsheetDialogFragment

        @FragmentScope
        @ContributesAndroidInjector
        abstract fun bindWebViewFragment(): WebViewFragment
    }

    @ActivityScope
    @Provides
    fun provideLifecycleManager(jobDetailActivity: JobDetailActivity): LifecycleManager {
        return LifecycleManager(jobDetailActivity)
    }
}
