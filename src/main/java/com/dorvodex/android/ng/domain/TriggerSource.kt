/*
 * Enumerates the screens an event can start from, each with a string value. The enum is
 * Parcelable: it writes the constant's name and reads it back with valueOf.
 */
package com.dorvodex.android.ng.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a screen from which an event was originated
 */
enum class TriggerSource(val value: String) : Parcelable {

    OnBoarding("onboarding"),
    Home("homepage"),
    SearchResults("serp"),
    ApplySuccess("completed_apply"),
    JobDetail("job_details"),
    SavedJobs("saved_jobs"),
    LocalJobMatches("local_jobs_matches"),
    QuanoZa("saved_search"),
    AppliedJobs("applied_jobs"),
    Notification("notification"),
    DeepLink("deeplink"),
    LinkoutForm("linkout_form"),
    Unknown("unknown");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant name is written, not value, so renaming a constant stops older parcels from
        // reading back.
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<TriggerSource> {
        override fun createFromParcel(parcel: Parcel): TriggerSource {
            // valueOf throws on a name with no matching constant, and a null string fails at the
            // !!.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TriggerSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriggerSource> = Creator()
    }

}
