/*
 * Models a closed set of analytics events as subclasses whose getTrackingData builds a string map
 * through chained calls on a new d_2, with enum-backed strings for category, action and label. The
 * companion keeps one shared tracker, created lazily from the supplier given to init, and every
 * send path ends in tracker.j. An event's track method first writes a log line and a logger entry,
 * then hands the same map to the companion's trackEvent. init must run before any companion call
 * that touches the tracker, and once the tracker exists, later init calls no longer change it.
 */
package com.dorvodex.android.analytics

import com.dorvodex.android.ng.application.a_2
import h6.d_2
import h6.g_2
import h6.j_2

/**
 * Being sealed, every event type is declared in this file, and each one only has to supply
 * getTrackingData; track and the d_2 helper extensions come from this base.
 */
sealed class GaTracking {
    companion object {
        /**
         * Passed by track as the first argument to logger.trackEvent, so that entry carries this
         * fixed string.
         */
        const val TAG = "GaTracking"

        /**
         * The supplier runs only once, on the first access from any companion member. If init has
         * not run, reading trackerInit throws, and Kotlin's lazy then stays uninitialised, so the
         * next access tries again.
         */
        private val tracker: j_2 by lazy { trackerInit() }

        /**
         * x receives the screen's fixed screenName string before j is called with the map from a
         * fresh g_2, so Screens.SavedJobs sends "My_jobs".
         */
        fun trackScreen(screen: Screens) {
            with(tracker) {
                x(screen.screenName)
                j(g_2().a())
            }
        }

        // Supplies the tracker; has to be set through init before the tracker is first used.
        private lateinit var trackerInit: () -> j_2

        /**
         * Only stores the supplier and does not call it. A call made after the tracker has been
         * created has no effect on it.
         */
        fun init(tracker: () -> j_2) {
            trackerInit = tracker
        }

        /**
         * Takes raw strings instead of the enums, for callers that do not fit any event subclass.
         * apply discards what f, e, g and h return, and a() is then called on the d_2 itself.
         */
        fun trackEvent(category: String, action: String, label: String? = null, value: Long? = null) {
            val event = d_2().apply {
                f(category)
                e(action)
                // A null label or value skips the g or h call entirely, so trackEvent("alerts",
                // "show") passes only f and e before a().
                label?.let { g(it) }
                value?.let { h(it) }
            }.a()
            // Reading tracker here can trigger its lazy creation, so this overload also needs init
            // to have run first.
            tracker.j(event)
        }

        /**
         * Sends only the map. The log line and logger entry are written by track, which calls this
         * method.
         */
        fun trackEvent(event: GaTracking) {
            tracker.j(event.getTrackingData())
        }

        /**
         * A getter, so each read queries the tracker again with the "&cid" key, and the first read
         * can create the tracker.
         */
        val trackerId: String get() = tracker.g("&cid")

        /**
         * The url goes to c on a new g_2, and the map that a() returns is passed to j.
         */
        fun trackCampaign(url: String) {
            tracker.j(g_2().c(url).a())
        }
    }

    /**
     * Each event instance resolves its own logger on its first track call. object events do this
     * once, while every new data class instance does it again.
     */
    private val logger: AnalyticsLogger by lazy {
        a_2.a().c()
    }

    /**
     * The strings, not the enum names, are what gets sent. They often differ from the names, for
     * example RecentConfirmation sends "resend_confirmation", so renaming an entry changes nothing
     * that is sent, but editing a string does.
     */
    enum class Categories(val categoryName: String) {
        SignIn("login"),
        SignUp("sign_up"),
        ForgotPassword("forgot_password"),
        RecentConfirmation("resend_confirmation"),
        EmailSignIn("email-login"),
        EmailSignUp("email-signup"),
        SavedJob("saved_jobs"),
        SavedSearch("save_search"),
        Pagination("pagination"),
        ApplyJob("apply_job"),
        ShareJob("share_job"),
        CountrySwitcher("country_switcher"),
        DetectLocation("detect_location"),
        Alerts("alerts"),
        FacebookSignIn("facebook-login"),
        GoogleSignIn("google-login"),
        SmartlockSignIn("smartlock-login"),
        SignOut("sign_out"),
        FreshJobNotification("fresh_notifications"),
        SavedNotifications("saved_notifications"),
        QuickApply("quick_apply"),
        SearchButton("search_button"),
        SearchEntry("search_entry"),
        RecentSearch("recent_searches"),
        Gdpr("GDPR"),
        Pdpa("PDPA"),
        NotificationPermission("notification_permission"),
        AlertsCustomModalAll("alerts_custom_modal_all"),
        AlertsCustomModal("alerts_custom_modal")
    }

    /**
     * Most values are lower case, but Next and Back send "Next" and "Back", and JobDetails sends
     * "job details" with a space.
     */
    enum class Actions(val actionName: String) {
        Click("click"),
        SaveJob("clicked_heart"),
        Delete("delete"),
        Show("show"),
        Shown("shown"),
        Press("press"),
        Create("create"),
        ViewOrApply("view_or_apply"),
        Share("share"),
        Change("change"),
        Next("Next"),
        Back("Back"),
        Yes("yes"),
        No("no"),
        Ok("ok"),
        Later("later"),
        EmailOn("email-on"),
        EmailOff("email-off"),
        Succeeded("success"),
        Failed("failure"),
        ToggleOn("toggle-on"),
        ToggleOff("toggle-off"),
        Home("home"),
        JobDetails("job details"),
        Serp("serp"),
        Search("search"),
        Upload("upload"),
        SearchTop("search_top"),
        SearchKeyboard("search_keyboard"),
        Autocomplete("autocomplete"),
        Accept("accept"),
        Allowed("allowed"),
        Denied("denied")
    }

    /**
     * Several values repeat category strings, for example SignIn sends "login" and SavedSearch
     * sends "save_search", so the key they are set under tells them apart.
     */
    enum class Labels(val labelName: String) {
        Home("home"),
        SavedJobs("saved_jobs"),
        AppliedJobs("applied_jobs"),
        SavedSearch("save_search"),
        Profile("profile"),
        SignUp("sign_up"),
        JobDetail("viewjob"),
        SignIn("login"),
        SearchResults("serp")
    }

    /**
     * Used only by trackScreen, which passes screenName to x.
     */
    enum class Screens(val screenName: String) {
        SignIn("Login"),
        SignUp("Sign_up"),
        Home("Home"),
        JobDetails("Job_details"),
        SavedSearches("Alerts"),
        SavedJobs("My_jobs"),
        RefineSearch("Facets"),
        SearchForm("search_form"),
        SearchResults("Search_results"),
        QuickApply("Quick_apply")
    }

    /**
     * These are member extensions, so they can be called only where a GaTracking is the dispatch
     * receiver, such as inside the event subclasses. Each returns what e, f or g returns, typed as
     * d_2, which lets the calls be chained.
     */
    fun d_2.setAction(action: GaTracking.Actions): d_2 =
        e(action.actionName)

    fun d_2.setCategory(category: GaTracking.Categories): d_2 =
        f(category.categoryName)

    fun d_2.setLabel(label: GaTracking.Labels): d_2 =
        g(label.labelName)

    /**
     * Picks one of two actions. QuickApplyEvent(true) sends "serp" and QuickApplyEvent(false)
     * sends "job details".
     */
    fun d_2.setBooleanAction(
        success: Boolean,
        trueAction: GaTracking.Actions,
        falseAction: GaTracking.Actions
    ): d_2 = setAction(if (success) trueAction else falseAction)

    /**
     * true sends "success" and false sends "failure".
     */
    fun d_2.setSuccessAction(success: Boolean): d_2 =
        setBooleanAction(success, GaTracking.Actions.Succeeded, GaTracking.Actions.Failed)

    /**
     * true sends "toggle-on" and false sends "toggle-off".
     */
    fun d_2.setToggleAction(toggleOn: Boolean): d_2 =
        setBooleanAction(toggleOn, GaTracking.Actions.ToggleOn, GaTracking.Actions.ToggleOff)

    /**
     * Builds the map three times, twice here and once more inside trackEvent, so getTrackingData
     * should give the same result on every call.
     */
    fun track() {
        // Uses toString: data class events print their field, such as
        // "PaginatedForwardEvent(pageNumber=2)", while object events print the default class name
        // and hash.
        eo.a_2.g("TRACKING-GA:").h(this.toString())

        // The second argument joins the map's values with ":" in the map's own iteration order,
        // and the map itself goes as the third argument.
        logger.trackEvent(
            TAG,
            getTrackingData().values.joinToString(":"),
            getTrackingData()
        )

        // Resolves to the companion's overload that takes a GaTracking, because this is passed.
        trackEvent(this)
    }

    /**
     * protected, so outside code sends an event through track and never reads its map directly.
     */
    protected abstract fun getTrackingData(): Map<String, String>


    object JobDetailShareClickEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.ShareJob).setAction(Actions.Share).a()
    }

    object JobDetailApplyButtonClickEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.ApplyJob).setAction(Actions.ViewOrApply).setLabel(
                Labels.JobDetail
            ).a()
    }

    object AlertEmailOnEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.Alerts).setAction(Actions.EmailOn).a()
    }

    object AlertEmailOffEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.Alerts).setAction(Actions.EmailOff).a()
    }

    /**
     * Calls setAction before setCategory, unlike its neighbours. Each helper calls a different
     * method, e and f.
     */
    object AlertDeleteEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setAction(Actions.Delete).setCategory(Categories.Alerts).a()
    }

    object ShowAlertCustomModal : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setAction(Actions.Show).setCategory(Categories.AlertsCustomModal).a()
    }

    /**
     * searchCount is passed to g as a decimal string, the same method that setLabel uses, so a
     * count of 3 goes to g as "3".
     */
    data class ShowAlertCustomModalAll(val searchCount: Int) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.AlertsCustomModalAll).setAction(Actions.Show)
                .g(searchCount.toString()).a()
    }

    object ClickLaterAlertCustomModel : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.AlertsCustomModal).setAction(Actions.Later).a()
    }

    /**
     * Like ShowAlertCustomModalAll but with the Later action; the count is again passed to g.
     */
    data class ClickLaterAlertCustomModalAll(val searchCount: Int) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.AlertsCustomModalAll).setAction(Actions.Later)
                .g(searchCount.toString()).a()
    }

    object ClickOkAlertCustomModel : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.AlertsCustomModal).setAction(Actions.Ok).a()
    }

    data class ClickOkAlertCustomModalAll(val searchCount: Int) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.AlertsCustomModalAll).setAction(Actions.Ok)
                .g(searchCount.toString()).a()
    }

    object ResendConfirmationClickEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.RecentConfirmation).setAction(Actions.Click).a()
    }

    object SwitchToSignUpFromSignIn : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SignUp).setAction(Actions.Click).setLabel(Labels.SignIn)
                .a()
    }

    /**
     * Only the action differs by outcome. Both outcomes share the "resend_confirmation" category.
     */
    data class ResendConfirmationEvent(val success: Boolean) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.RecentConfirmation).setSuccessAction(success).a()
    }

    object ForgotPasswordClickEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.ForgotPassword).setAction(Actions.Click).a()
    }

    data class ForgotPasswordEvent(val success: Boolean) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.ForgotPassword).setSuccessAction(success).a()
    }

    /**
     * The caller picks the label, so one type covers sign-in taps from any screen that has a
     * Labels entry.
     */
    data class SignInEvent(val screen: GaTracking.Labels) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SignIn).setAction(Actions.Click).setLabel(screen).a()
    }

    data class SignUpEvent(val screen: GaTracking.Labels) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SignUp).setAction(Actions.Click).setLabel(screen).a()
    }

    object SwitchToSignInFromSignUp : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SignIn).setAction(Actions.Click).setLabel(Labels.SignUp)
                .a()
    }

    data class EmailSignInEvent(val success: Boolean) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.EmailSignIn).setSuccessAction(success).a()
    }

    data class EmailSignUpEvent(val success: Boolean) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.EmailSignUp).setSuccessAction(success).a()
    }

    object FacebookLoginSuccessEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.FacebookSignIn).setAction(Actions.Succeeded).a()
    }

    object FacebookLoginFailEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.FacebookSignIn).setAction(Actions.Failed).a()
    }

    object GoogleLoginSuccessEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.GoogleSignIn).setAction(Actions.Succeeded).a()
    }

    object GoogleLoginFailEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.GoogleSignIn).setAction(Actions.Failed).a()
    }

    object SmartLockLoginSuccessEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SmartlockSignIn).setAction(Actions.Succeeded).a()
    }

    object SmartLockLoginFailEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SmartlockSignIn).setAction(Actions.Failed).a()
    }

    /**
     * Sets only the category, with no action or label, before a() is called.
     */
    object SignOutEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SignOut).a()
    }

    /**
     * The page number goes to g as a string, so page 2 gives "2". The backward event below differs
     * only in the Back action.
     */
    data class PaginatedForwardEvent(val pageNumber: Int) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.Pagination).setAction(Actions.Next).g(
                pageNumber.toString()
            ).a()
    }

    data class PaginatedBackwardEvent(val pageNumber: Int) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.Pagination).setAction(Actions.Back).g(
                pageNumber.toString()
            ).a()
    }

    /**
     * Save and remove share the "saved_jobs" category and differ only in action, "clicked_heart"
     * versus "delete".
     */
    data class SaveJobEvent(val screen: GaTracking.Labels) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SavedJob).setAction(Actions.SaveJob).setLabel(screen).a()
    }

    data class RemoveSavedJobEvent(val screen: GaTracking.Labels) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SavedJob).setAction(Actions.Delete).setLabel(screen).a()
    }

    object SaveSearchButtonClickEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SavedSearch).setAction(Actions.Press).a()
    }

    object SaveSearchButtonShownEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SavedSearch).setAction(Actions.Show).a()
    }

    object SaveSearchCreatedEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SavedSearch).setAction(Actions.Create).a()
    }

    object CountrySwitcherClickEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.CountrySwitcher).setAction(Actions.Click).a()
    }

    object IpLocationDialogNoEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.DetectLocation).setAction(Actions.No).a()
    }

    object IpLocationDialogYesEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.DetectLocation).setAction(Actions.Yes).a()
    }

    /**
     * Sends "toggle-on" or "toggle-off" under the "fresh_notifications" category, depending on the
     * flag.
     */
    data class FreshNotificationsToggleEvent(val toggleOn: Boolean) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.FreshJobNotification).setToggleAction(toggleOn).a()
    }

    data class SavedNotificationsToggleEvent(val toggleOn: Boolean) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SavedNotifications).setToggleAction(toggleOn).a()
    }

    /**
     * serp chooses between the Serp and JobDetails actions, not success or failure.
     */
    data class QuickApplyEvent(val serp: Boolean) : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.QuickApply).setBooleanAction(
                serp,
                Actions.Serp,
                Actions.JobDetails
            ).a()
    }

    /**
     * All three search-trigger events share the "search_button" category and differ only in
     * action.
     */
    object FireSearchBySearchButton : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SearchButton).setAction(Actions.SearchTop).a()
    }

    object FireSearchByKeyboard : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SearchButton).setAction(Actions.SearchKeyboard).a()
    }

    object FireSearchByLocationAutocomplete : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SearchButton).setAction(Actions.Autocomplete).a()
    }

    /**
     * Serp is used here as an action of the "search_entry" category, not as a label.
     */
    object OpenSearchFormFromSerp : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.SearchEntry).setAction(Actions.Serp).a()
    }

    object ClickRecentSearchOnHome : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(
                Categories.RecentSearch
            ).setAction(Actions.Home).a()
    }

    object ClickRecentSearchOnSearchForm : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(
                Categories.RecentSearch
            ).setAction(Actions.Search).a()
    }

    /**
     * The GDPR and PDPA events are paired: Shown sends "shown" and Accept sends "accept".
     */
    object GdprConsentShownEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.Gdpr).setAction(Actions.Shown).a()
    }

    object GdprConsentClickEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.Gdpr).setAction(Actions.Accept).a()
    }

    object PdpaConsentShownEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.Pdpa).setAction(Actions.Shown).a()
    }

    object PdpaConsentClickEvent : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.Pdpa).setAction(Actions.Accept).a()
    }

    /**
     * The category string is "notification_permission"; this event sends "allowed" and the next
     * one sends "denied".
     */
    object ClickAllowPushNotification : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.NotificationPermission).setAction(Actions.Allowed).a()
    }

    object ClickDeniedPushNotification : GaTracking() {
        override fun getTrackingData(): Map<String, String> =
            d_2().setCategory(Categories.NotificationPermission).setAction(Actions.Denied).a()
    }
}
