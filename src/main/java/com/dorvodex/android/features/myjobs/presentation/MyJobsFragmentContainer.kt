/*
 * Picks the content of the My Jobs tab from the current sign-in state: the saved-jobs list for an
 * authenticated user, otherwise a signed-out prompt with the saved-jobs illustration, title and
 * message. refreshContent is the one path to a swap and runs once the title is set and again on
 * every auth result; it only builds a new fragment when the wanted class is not already showing.
 */
package com.dorvodex.android.features.myjobs.presentation

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import ca.ViewIds
import com.dorvodex.android.features.auth.domain.AuthResult
import com.dorvodex.android.features.auth.presentation.SignedOutFragment
import com.dorvodex.android.features.common.presentation.BaseContainerFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import je.AuthSession

class MyJobsFragmentContainer :
    BaseContainerFragment(
        R.layout.container_fragment_with_action_bar,
        R.id.fragmentLayout,
    ) {

    /**
     * The result is not inspected; refreshContent reads the sign-in state again from the session.
     */
    override fun onAuthResult(result: AuthResult) {
        refreshContent()
    }

    override fun createContentFragment(): Fragment {
        return if (AuthSession.currentUser().isAuthenticated) {
            SavedJobsFragment()
        } else {
            val message = requireContext().getString(R.string.signed_out_for_my_jobs_message)
            val title = requireContext().getString(R.string.saved_jobs_live_here)
            SignedOutFragment.newInstance(R.drawable.illust_savedjobs_emptystate, title, message, Screen.SavedJobs)
        }
    }

    override fun onViewCreatedSetTitle(savedInstanceState: Bundle?) {
        // Runs only once the view exists, so the non-null assertion on view holds here.
        view!!.findViewById<TextView>(ViewIds.actionBarTitle).text = requireContext().getString(R.string.my_jobs)
        refreshContent()
    }

    fun refreshContent() {
        val desiredElementClass =
            if (AuthSession.currentUser().isAuthenticated) {
                SavedJobsFragment::class
            } else {
                SignedOutFragment::class
            }
        // Skipping the swap when the right class is already showing keeps repeated auth results
        // from recreating the fragment and losing its state.
        if (!isShowing(desiredElementClass)) {
            showContent(createContentFragment())
        }
    }
}
