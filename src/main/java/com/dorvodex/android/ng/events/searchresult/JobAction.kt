/*
 * Lists the actions a JobEvent can request on one Job.
 */
package com.dorvodex.android.ng.events.searchresult

enum class JobAction {
    Show,
    Save,
    RemoveSaved,
    ApplyFor,
    ShowOriginal,
    Share
}
