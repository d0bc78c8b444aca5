/*
 * Contract for injecting members into an existing CreateEditProfileFragment instance.
 */
package app.profile.di;

import com.dorvodex.android.features.myprofile.presentation.CreateEditProfileFragment;

public interface CreateEditProfileMembersInjector {
    void injectMembers(CreateEditProfileFragment instance);
}
