/*
 * Maps each app screen to the fixed string that analytics reports use for it, held in gaName.
 */
package com.dorvodex.android.analytics

enum class GAScreenName(val gaName: String) {

    Home("home"),
    SavedJobs("saved_jobs"),
    SavedSearch("save_search"),
    Profile("profile"),
    SignUp("sign_up"),
    JobDetail("viewjob"),
    SignIn("login"),
    SearchResults("serp"),
    UploadResume("upload_resume")
}
