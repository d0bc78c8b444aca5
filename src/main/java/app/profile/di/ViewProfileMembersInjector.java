/*
 * Contract for injecting members into an existing ViewProfileFragment instance.
 */
package app.profile.di;

import com.dorvodex.android.features.myprofile.presentation.ViewProfileFragment;

public interface ViewProfileMembersInjector {
    void injectMembers(ViewProfileFragment instance);
}
