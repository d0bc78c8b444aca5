/*
 * Hosts the home tab's fragment stack with DashboardFragment at its root and tells that screen
 * when the user's sign-in status changes. The last status acted on is seeded in onSetupContent,
 * from the saved bundle when there is one or else from AppPreferences. It is written back in
 * onSaveInstanceState, so recreation does not count as a change. Each onResume compares it with
 * the current preference and, only on a mismatch, records the new value and posts SignedIn or
 * SignedOut to the Home destination.
 */
package com.dorvodex.android.features.home.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import auth.AuthState
import com.dorvodex.android.features.common.presentation.BaseContainerFragment
import com.dorvodex.android.sgjobsdb.R
import databinding.FragmentHomeContainerBinding
import app.eventbus.EventBus
import app.eventbus.ScreenName
import app.eventbus.postToDestination
import app.navigation.Destination
import hi.AppPreferences

class HomeFragmentContainer : BaseContainerFragment(R.id.homeFragmentLayout) {

    companion object {
        private const val IS_USER_AUTHENTICATED_KEY = "isUserAuthenticated"
    }

    /**
     * Sign-in status from the last check, used so an event is posted only when the preference
     * differs from it.
     */
    private var userAuthenticated = false
    private var binding: FragmentHomeContainerBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val viewBinding: FragmentHomeContainerBinding
        get() = binding!!

    override fun createRootFragment(): Fragment = DashboardFragment()

    override fun onSetupContent(savedInstanceState: Bundle?) {
        // If there is no bundle or no stored key, the current preference is used, so a freshly
        // created container posts nothing on its first resume.
        userAuthenticated = savedInstanceState?.getBoolean(
            IS_USER_AUTHENTICATED_KEY,
            AppPreferences.user.isAuthenticated(),
        ) ?: AppPreferences.user.isAuthenticated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeContainerBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped so the destroyed view hierarchy is not kept reachable while the fragment itself
        // lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        if (userAuthenticated != AppPreferences.user.isAuthenticated()) {
            dispatchAuthState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(IS_USER_AUTHENTICATED_KEY, userAuthenticated)
    }

    private fun dispatchAuthState() {
        userAuthenticated = AppPreferences.user.isAuthenticated()
        val authState = if (userAuthenticated) AuthState.SignedIn else AuthState.SignedOut

        val destination = Destination.Home
        // Clears any AuthState still queued for Home before posting, so the screen is left with
        // only the latest status and not an older one.
        EventBus.removePendingIf(ScreenName(destination)) { it is AuthState }
        authState.postToDestination(destination)
    }
}
