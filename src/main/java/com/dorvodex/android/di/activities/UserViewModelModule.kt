/*
 * Provides UserViewModel from the activity's ViewModelProviders store, created by UserFactory only
 * when none is stored, so every injection within one activity scope yields the same instance.
 */
package com.dorvodex.android.di.activities

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.dorvodex.android.di.ActivityScope
import com.dorvodex.android.di.UserFactory
import com.dorvodex.android.presentation.user.UserViewModel
import dagger.Module
import dagger.Provides

@Module
class UserViewModelModule {
    @ActivityScope
    @Provides
    fun provideUserViewModel(
        activity: FragmentActivity, userFactory: UserFactory
    ): UserViewModel = ViewModelProviders
        .of(activity, userFactory)
        .get(UserViewModel::class.java)
}
