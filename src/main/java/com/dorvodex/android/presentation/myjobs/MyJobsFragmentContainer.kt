/*
 * Hosts the saved-jobs tab by placing either a MyJobsFragment or a SignedOutFragment into the
 * fragmentLayout slot, chosen by isLoggedIn on the activity-scoped UserViewModel. On first
 * creation it picks one. After a restore it keeps the restored child, unless the user is now
 * logged in while the signed-out child is still present. onResume repeats that check, so a login
 * finished in another screen swaps in the job list on return. Each child is tagged with its class
 * name so that lookup by tag can find the signed-out one.
 */
package com.dorvodex.android.presentation.myjobs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvodex.android.R
import com.dorvodex.android.di.UserFactory
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.activities.NavigationActivity
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.utils.capitalizeWords
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MyJobsFragmentContainer : Fragment() {
    @Inject
    lateinit var app: JoraApp

    @Inject
    lateinit var userFactory: UserFactory

    /**
     * Resolved from the hosting activity, so the same UserViewModel is shared with the activity's
     * other fragments. First use needs an attached activity (otherwise it throws
     * IllegalArgumentException) and injection already done, since userFactory is lateinit.
     */
    private val userViewModelLazy = lazy {
        activity?.let {
            ViewModelProviders.of(
                    it,
                    userFactory
            ).get(UserViewModel::class.java)
        } ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so userFactory and app are set before any lifecycle code
        // can touch the view model.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.auth_fragment_container,
                container,
                false
        )
    }

    override fun onViewCreated(view: View
                                 , savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = requireView().findViewById<TextView>(R.id.authContainerTitle)
        titleView.text = view.resources.getString(R.string.my_jobs).capitalizeWords()

        // A null bundle means first creation; otherwise the child fragment manager has already
        // restored the previous child.
        if (savedInstanceState == null) {
            if (viewModel.isLoggedIn)
                showMyJobsFragment(context)
            else
                showLoggedOutView(context)
        } else if (viewModel.isLoggedIn && childFragmentManager.findFragmentByTag(SignedOutFragment::class.java.name) != null) {
            showMyJobsFragment(context)
        }
        (activity as NavigationActivity?)?.findViewById<BottomNavigationView>(R.id.navigation)?.selectedItemId = R.id.navigation_saved_jobs
    }

    /**
     * Does nothing when context is null. Otherwise it replaces whatever child is in
     * fragmentLayout. requireView throws if the view is already gone.
     */
    private fun showMyJobsFragment(context: Context?){
        if (context != null) {
            childFragmentManager.beginTransaction()
                    .replace(
                            requireView().findViewById<FrameLayout>(R.id.fragmentLayout)
                                    .id,
                            MyJobsFragment(),
                            MyJobsFragment::class.java.name
                    )
                    .commit()
        }
    }

    /**
     * Builds the signed-out placeholder with the saved-jobs title, icon and texts, and replaces
     * the current child with it under its class-name tag.
     */
    fun showLoggedOutView(context: Context?) {
        if (context != null) {
            childFragmentManager.beginTransaction()
                    .replace(
                            requireView().findViewById<FrameLayout>(R.id.fragmentLayout)
                                    .id,
                            SignedOutFragment.newInstance(
                                    context.getString(R.string.my_jobs),
                                    R.drawable.ic_my_jobs,
                                    context.getString(R.string.saved_jobs_live_here),
                                    context.getString(R.string.sign_up_login_to_save_job)
                            ),
                            SignedOutFragment::class.java.name
                    )
                    .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Catches a login that happened while this fragment was paused, such as in
        // AuthenticateActivity, and replaces the signed-out placeholder.
        if(viewModel.isLoggedIn && childFragmentManager.findFragmentByTag(SignedOutFragment::class.java.name) != null) showMyJobsFragment(context)
    }

    /**
     * Every access goes through the lazy, so the first read fixes the view model for this
     * fragment's lifetime.
     */
    private val viewModel: UserViewModel
        get() {
            return userViewModelLazy.value
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
