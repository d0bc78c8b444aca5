/*
 * One-shot commands that RouterViewModel emits and RouterActivity.handleEffect carries out;
 * because the class is sealed, the when in handleEffect must cover every case.
 */
package com.dorvodex.android.features.splash.presentation

import android.net.Uri
import com.dorvodex.android.ng.domain.Country

internal sealed class RouterEffect {

    data class ShowCountryChangeDialog(val selectedCountry: Country, val detectedCountry: Country) :
        RouterEffect()

    object OpenHome : RouterEffect()
    object OpenNavigation : RouterEffect()
    object GdprRequired : RouterEffect()
    object PdpaRequired : RouterEffect()
    data class ResolveBranchUri(val uri: Uri) : RouterEffect()
    object OpenNavigationWithIntent : RouterEffect()
}
