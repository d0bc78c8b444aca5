/*
 * Lists the navigation targets, each tied to the class it opens, an optional host activity and a
 * full-screen flag. Every fragment target, and also HomeOrSearchResult, names NavigationActivity
 * as its host, while the activity targets leave the host null.
 */
package app.navigation

import com.dorvodex.android.features.home.presentation.DashboardFragment
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.evleren.presentation.EvleRenFragment
import com.dorvodex.android.features.myjobs.presentation.MyJobsFragment
import com.dorvodex.android.features.myprofile.presentation.MyProfileFragment
import com.dorvodex.android.features.quanoza.presentation.AlertsFragment
import com.dorvodex.android.features.search.presentation.SearchFormActivity
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.presentation.activities.NavigationActivity
import kotlin.reflect.KClass

enum class Destination(
    val targetFragment: KClass<out Any>,
    private val parentActivity: KClass<out Any>? = null,
    private val isFullScreen: Boolean = false
) {
    /**
     * Back, Up, InternalWeb and ExternalWeb name Any::class rather than a screen class, and they
     * have no host.
     */
    Back(Any::class),
    Up(Any::class),
    Home(DashboardFragment::class, NavigationActivity::class),
    SearchResults(SearchActivity::class),
    /**
     * Names Any::class like Back, yet keeps NavigationActivity as its host.
     */
    HomeOrSearchResult(Any::class, NavigationActivity::class),
    EvleRen(EvleRenFragment::class, NavigationActivity::class),
    MyJobs(MyJobsFragment::class, NavigationActivity::class),
    MyAlerts(AlertsFragment::class, NavigationActivity::class),
    MyProfile(MyProfileFragment::class, NavigationActivity::class),
    /**
     * The only entry that sets isFullScreen; every other entry keeps the false default.
     */
    SearchForm(SearchFormActivity::class, isFullScreen = true),
    JobDetail(JobDetailActivity::class),
    InternalWeb(Any::class),
    ExternalWeb(Any::class)
}
