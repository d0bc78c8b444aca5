/*
 * Generates a fragment-scoped dagger-android injector for WebViewFragment; DisableInstallInCheck
 * stops Hilt from requiring an InstallIn annotation on this plain Dagger module.
 */
package com.dorvodex.android.di.activities

import com.dorvodex.android.di.FragmentScope
import com.dorvodex.android.presentation.webview.WebViewFragment
import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck
import dagger.android.ContributesAndroidInjector

@DisableInstallInCheck
@Module
abstract class WebViewActivityFragmentBindings {
    @FragmentScope
    @ContributesAndroidInjector()
    abstract fun bindWebViewFragment(): WebViewFragment
}
