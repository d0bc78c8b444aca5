/*
 * Lists the five bottom-bar tabs, pairing the menu item id used by BottomNavController with a
 * navigation Destination.
 */
package app.navigation2

import app.navigation.Destination
import com.dorvodex.android.sgjobsdb.R

/**
 * Each tabId must match a menu item and a case in BottomNavController.classForTab, which throws on
 * any other id.
 */
enum class MainTab(
    val tabId: Int,
    private val screen: Destination
) {
    HomeOrSerp(
        tabId = R.id.navigation_dashboard,
        screen = Destination.HomeOrSearchResult
    ),

    EvleRen(
        tabId = R.id.navigation_local_jobs,
        screen = Destination.EvleRen
    ),

    MyJobs(
        tabId = R.id.navigation_saved_jobs,
        screen = Destination.MyJobs
    ),

    MyAlerts(
        tabId = R.id.navigation_email_alerts,
        screen = Destination.MyAlerts
    ),

    MyProfile(
        tabId = R.id.navigation_profile,
        screen = Destination.MyProfile
    );
}
