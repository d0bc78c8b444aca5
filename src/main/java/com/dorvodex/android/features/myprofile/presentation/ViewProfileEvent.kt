/*
 * Closed set of screen events; only ShowProfile carries data, whether the profile was just
 * updated.
 */
package com.dorvodex.android.features.myprofile.presentation

sealed class ViewProfileEvent {
    object Loading : ViewProfileEvent()
    object SelectFile : ViewProfileEvent()
    object Refresh : ViewProfileEvent()
    data class ShowProfile(val profileUpdated: Boolean) : ViewProfileEvent()
}
