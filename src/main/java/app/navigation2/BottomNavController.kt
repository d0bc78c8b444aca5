/*
 * Drives a bottom navigation bar that puts one fragment per tab into a single container and tags
 * each fragment with its class name. Selecting an item calls the callback and then
 * ensureTabFragment. Before each replace, ensureTabFragment saves the instance state of every tab
 * fragment in the manager into the TabStateStore under its class name, and it restores the
 * incoming tab from the same store. Reselecting a tab, or calling selectHome or either show
 * method, goes through selectTab. selectTab clears that tab's stored state and then either calls
 * popToRoot or changes the selection. Menu items are shown, hidden and badged by MainTab.
 */
package app.navigation2

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.Fragment.SavedState
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvodex.android.features.common.presentation.BaseContainerFragment
import com.dorvodex.android.features.home.presentation.HomeFragmentContainer
import com.dorvodex.android.features.evleren.presentation.EvleRenFragment
import com.dorvodex.android.features.myjobs.presentation.MyJobsFragment
import com.dorvodex.android.features.quanoza.presentation.AlertsFragment
import com.dorvodex.android.presentation.myprofile.MyProfileFragmentContainer
import com.dorvodex.android.sgjobsdb.R
import app.myjobs.domain.MyJobsTab
import android.view.MenuItem

class BottomNavController(
    private val navigationView: BottomNavigationView,
    private val fragmentManager: FragmentManager,
    private val stateStore: TabStateStore,
    private val onTabSelected: (Int) -> Unit
) {

    /**
     * Holds SavedState across tab switches, keyed by fragment class name. isInitialized decides
     * whether init builds the first tab fragment itself.
     */
    interface TabStateStore {
        fun isInitialized(): Boolean
        fun getSavedState(key: String): SavedState?
        fun putSavedState(key: String, savedState: SavedState)
        fun clearSavedState(key: String)
    }

    init {
        // A null tint list keeps the menu icons in their own colors instead of tinting them.
        navigationView.itemIconTintList = null
        navigationView.setOnItemSelectedListener { item -> onItemSelected(item) }
        navigationView.setOnItemReselectedListener { item -> onTabReselected(item) }

        // When the store reports it is initialized, init creates no fragment and leaves the
        // container to whatever the manager already holds.
        if (!stateStore.isInitialized()) {
            val initialTabId = navigationView.selectedItemId
            ensureTabFragment(initialTabId)
        }
    }

    /**
     * Maps each of the five menu ids to its fragment class. Any other id throws, so callers of
     * selectTab and ensureTabFragment must pass one of these ids.
     */
    private fun classForTab(tabId: Int): Class<out Fragment> =
        when (tabId) {
            R.id.navigation_dashboard -> HomeFragmentContainer::class.java
            R.id.navigation_email_alerts -> AlertsFragment::class.java
            R.id.navigation_local_jobs -> EvleRenFragment::class.java
            R.id.navigation_profile -> MyProfileFragmentContainer::class.java
            R.id.navigation_saved_jobs -> MyJobsFragment::class.java
            else -> throw IllegalArgumentException("Invalid tabId")
        }

    /**
     * These class names are the same strings used as fragment tags and store keys. Only fragments
     * whose class name is in this set get their state saved.
     */
    private val tabFragmentClasses get() = hashSetOf(
        HomeFragmentContainer::class.java.name,
        EvleRenFragment::class.java.name,
        MyJobsFragment::class.java.name,
        AlertsFragment::class.java.name,
        MyProfileFragmentContainer::class.java.name
    )

    private fun onTabReselected(item: MenuItem) {
        selectTab(item.itemId)
    }

    /**
     * Returning true tells the bar to show the item as selected.
     */
    private fun onItemSelected(item: MenuItem): Boolean {
        onTabSelected(item.itemId)
        ensureTabFragment((item.itemId))
        return true
    }

    private fun clearBadge(tabId: Int) {
        navigationView.removeBadge(tabId)
    }

    private fun selectTab(tabId: Int) {
        val fragmentClass = classForTab(tabId)
        val fragmentClassName = fragmentClass.name
        val fragment = fragmentManager.findFragmentByTag(fragmentClassName)

        // Clearing the stored state means the tab starts fresh the next time ensureTabFragment has
        // to build it.
        stateStore.clearSavedState(fragmentClassName)
        if (fragment is BaseContainerFragment) {
            fragment.popToRoot()
        } else if (navigationView.selectedItemId != tabId) {
            navigationView.selectedItemId = tabId
        }
    }

    private fun ensureTabFragment(tabId: Int) {
        val fragmentClass = classForTab(tabId)
        val fragmentClassName = fragmentClass.name
        val existingFragment = fragmentManager.findFragmentByTag(fragmentClassName)
        // A fragment already under this tag means the tab is present, so nothing is saved and
        // nothing is replaced.
        if (existingFragment != null) {
            return
        }

        val fragment = fragmentClass.newInstance()

        // When the store has nothing under this name, the fragment gets null and starts without
        // prior state.
        fragment.setInitialSavedState(stateStore.getSavedState(fragmentClassName))

        // Store the state of the tab fragments currently held by the manager
        fragmentManager.fragments.forEach { fragment ->
            val fragmentName = fragment.javaClass.name
            // For example, switching from the dashboard to saved jobs stores the
            // HomeFragmentContainer state under its class name before the replace removes that
            // fragment. A null saved state leaves any earlier entry in the store untouched.
            if (tabFragmentClasses.contains(fragmentName)) {
                fragmentManager.saveFragmentInstanceState(fragment)?.let { savedState ->
                    stateStore.putSavedState(fragmentName, savedState)
                }
            }
        }

        // replace removes the container's current occupant. commit is asynchronous, so a tag
        // lookup finds the new fragment only after the transaction has executed.
        fragmentManager.beginTransaction()
            .replace(R.id.containerFragmentLayout, fragment, fragmentClassName)
            .commit()
    }

    fun showTabItem(tab: MainTab) {
        for (item in navigationView.menu.children) {
            if (item.itemId == tab.tabId) {
                item.isVisible = true
            }
        }
    }

    fun clearBadgeForTab(tab: MainTab) {
        clearBadge(tab.tabId)
    }

    fun hideTabItem(tab: MainTab) {
        for (item in navigationView.menu.children) {
            if (item.itemId == tab.tabId) {
                item.isVisible = false
            }
        }

        // If the hidden item was the selected one, the bar moves to home so it is not left on an
        // invisible item.
        if (navigationView.selectedItemId == tab.tabId) {
            selectHome()
        }
    }

    fun showAppliedJobs() {
        // The as? cast skips the sub-tab switch when no MyJobsFragment is found under its tag.
        selectTab(R.id.navigation_saved_jobs)
        val fragment = fragmentManager.findFragmentByTag(MyJobsFragment::class.java.name)
        (fragment as? MyJobsFragment)?.selectTab(MyJobsTab.AppliedJobs)
    }

    /**
     * A null number shows the badge as a plain marker with no count.
     */
    fun showBadge(tab: MainTab, number: Int?) {
        val badge = navigationView.getOrCreateBadge(tab.tabId)
        badge.isVisible = true

        if (number != null) {
            badge.number = number
        } else {
            badge.clearNumber()
        }
    }

    fun selectHome() {
        selectTab(R.id.navigation_dashboard)
    }

    fun showSavedJobs() {
        selectTab(R.id.navigation_saved_jobs)
        val fragment = fragmentManager.findFragmentByTag(MyJobsFragment::class.java.name)
        (fragment as? MyJobsFragment)?.selectTab(MyJobsTab.SavedJobs)
    }
}
