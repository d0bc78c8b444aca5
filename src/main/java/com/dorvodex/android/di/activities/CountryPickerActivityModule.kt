/*
 * Exposes CountryPickerActivity as a FragmentActivity, once per activity component, for code in
 * that graph that asks only for the base type.
 */
package com.dorvodex.android.di.activities

import androidx.fragment.app.FragmentActivity

import com.dorvodex.android.di.ActivityScope
import com.dorvodex.android.presentation.activities.CountryPickerActivity

import dagger.Binds
import dagger.Module

@Module
abstract class CountryPickerActivityModule {

    @ActivityScope
    @Binds
    abstract fun bindActivity(activity: CountryPickerActivity): FragmentActivity
}
