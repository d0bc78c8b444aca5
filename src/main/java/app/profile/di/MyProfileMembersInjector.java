/*
 * Contract for injecting members into an existing MyProfileFragment instance.
 */
package app.profile.di;

import com.dorvodex.android.features.myprofile.presentation.MyProfileFragment;

public interface MyProfileMembersInjector {
    void injectMembers(MyProfileFragment instance);
}
