/*
 * Lists the app's screens, each paired with a string identifier, and lets a screen travel in a
 * Parcel. The parcel form holds the constant's name rather than its value, and reading maps that
 * name back with valueOf.
 */
package com.dorvodex.android.ng.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * value is the string identifier for the screen. It does not always follow the constant name;
 * QuanoZa, for example, is "saved_searches".
 */
enum class Screen(val value: String) : Parcelable {
    /**
     * A parcel written before a constant is renamed can no longer be read, because the old name
     * matches no constant. Changing a value string has no such effect.
     */
    Container("container"),
    DeleteAccount("delete_account"),
    External("external"),
    ForceUpdate("force_update"),
    OnBoardingAccount("onboarding_sign_up"),
    OnBoardingSearchKeywords("onboarding_job"),
    OnBoardingSearchLocation("onboarding_location"),
    Home("home"),
    SearchForm("search_form"),
    SearchResults("search_results"),
    RefineSearch("refine_search"),
    JobDetail("job_detail"),
    SavedJobs("saved_jobs"),
    AppliedJobs("applied_jobs"),
    ApplicationStatusHelp("application_status_help"),
    QuanoZa("saved_searches"),
    Profile("profile"),
    CountrySelector("country_selector"),
    AuthInterimSaveJob("interim_save_jobs_sign_in"),
    AuthInterimSaveAlert("interim_save_alert_sign_in"),
    AuthInterimProfile("interim_profile_sign_in"),
    AuthInterimApplyForJob("interim_apply_sign_in"),
    QuickApply("quick_apply"),
    ValdaTia("profile_apply"),
    ApplySuccess("apply_success"),
    JobDetailWeb("job_detail_web"),
    Splash("splash"),
    ResetPassword("forgot_password"),
    Login("login_dialog"),
    SignUp("signup_dialog"),
    ResendConfirmation("resend_confirmation"),
    GdprConsent("gdpr_consent"),
    PdpaConsent("pdpa_consent"),
    SubmitResume("submit_resume"),
    ProfileDetails("profile_details"),
    ViewProfile("profile_view"),
    CreateProfile("profile_create"),
    EditProfile("profile_edit"),
    Notifications("notifications"),
    JobDetailApplyLinkout("job_detail_apply_linkout"),
    JobDetailApplyReturn("job_detail_apply_return"),
    AppReview("app_review"),
    PlayStoreGuide("play_store_guide"),
    EvleRenIntroduction("local_jobs_introduction"),
    EvleRenLocation("local_jobs_location"),
    EvleRenCategories("local_jobs_categories"),
    EvleRenMatches("local_jobs_matches");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Screen> = object : Parcelable.Creator<Screen> {
            override fun createFromParcel(input: Parcel): Screen {
                // valueOf throws if the name matches no constant, and the !! throws if the string
                // was null. writeToParcel always writes a non-null name.
                return Screen.valueOf(input.readString()!!)
            }

            override fun newArray(size: Int): Array<Screen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written; the ordinal and value are not part of the parcel form.
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
