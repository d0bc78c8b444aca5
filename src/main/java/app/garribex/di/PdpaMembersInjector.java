/*
 * Contract for injecting members into an existing PdpaFragment instance.
 */
package app.garribex.di;

import com.dorvodex.android.features.privacy.pdpa.presentation.PdpaFragment;

public interface PdpaMembersInjector {
    void injectMembers(PdpaFragment instance);
}
