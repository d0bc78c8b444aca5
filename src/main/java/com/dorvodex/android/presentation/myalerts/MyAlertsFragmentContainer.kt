/*
 * Hosts the alerts screen in a container with an action bar and swaps its content between an
 * alerts fragment for signed-in users and a signed-out prompt. On creation it sets the title and
 * loads the content. After an auth result it reloads, but skips the swap when the fragment type
 * for the current session is already shown.
 */
package com.dorvodex.android.presentation.myalerts

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorvodex.android.features.auth.domain.AuthResult
import com.dorvodex.android.features.auth.presentation.SignedOutFragment
import com.dorvodex.android.features.common.presentation.BaseContainerFragment
import com.dorvodex.android.features.quanoza.presentation.QuanoZaFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import core.AuthSession
import ui.ViewIds

class MyAlertsFragmentContainer : BaseContainerFragment(
    R.layout.container_fragment_with_action_bar,
    R.id.fragmentLayout
) {

    // Shows the fragment matching the current auth state unless it is already displayed.
    private fun loadInitialFragment() {
        // This class check must match what createContentFragment builds, or each auth result would
        // replace a fragment that is already correct.
        if (!isCurrentFragment(
                if (AuthSession.userSession().isAuthenticated)
                    QuanoZaFragment::class
                else
                    SignedOutFragment::class
            )
        ) {
            loadFragment(
                createContentFragment()
            )
        }
    }

    override fun onAuthResult(result: AuthResult) {
        loadInitialFragment()
    }

    override fun createContentFragment(): Fragment =
        if (AuthSession.userSession().isAuthenticated) {
            QuanoZaFragment()
        } else {
            SignedOutFragment.newInstance(
                R.drawable.illust_alerts_emptystate,
                q0().getString(R.string.alerts_live_here),
                q0().getString(R.string.signed_out_for_alerts_message),
                Screen.QuanoZa
            )
        }

    /**
     * The cast throws if the view or its title child is null.
     */
    override fun onFragmentCreated(savedInstanceState: Bundle?) {
        (view?.findViewById<View>(ViewIds.title) as TextView).text = q0().getString(R.string.my_alerts)
        loadInitialFragment()
    }
}
