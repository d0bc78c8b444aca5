/*
 * Hosts the profile area as a stack of child fragments under one shared toolbar. Public show
 * methods push screens onto that stack. Every back-stack change and each content setup run
 * refreshUi, which sets the back arrow, the title taken from the top fragment's screen, and
 * whether the edit item is visible. Content setup also checks the stack against the login state
 * and resets to the root profile screen when they don't fit.
 */
package com.dorvodex.android.presentation.myprofile

import app.profile.analytics.ProfileAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.MaterialToolbar
import com.dorvodex.android.features.common.presentation.BaseContainerFragment
import com.dorvodex.android.features.deleteaccount.presentation.DeleteAccountFragment
import com.dorvodex.android.features.myprofile.presentation.CreateEditProfileFragment
import com.dorvodex.android.features.myprofile.presentation.MyProfileFragment
import com.dorvodex.android.features.myprofile.presentation.ViewProfileFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.presentation.myprofile.notifications.NotificationsFragment
import com.dorvodex.android.presentation.webview.WebViewFragment
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ContainerFragmentBinding
import javax.inject.Inject
import tracking.ScreenProvider
import app.search.domain.UserRepository

@AndroidEntryPoint(BaseContainerFragment::class)
class MyProfileFragmentContainer :
    Hilt_MyProfileFragmentContainer(R.id.fragmentLayout) {

    /**
     * Set in onCreateView and cleared in onDestroyView so no view is kept after it is destroyed;
     * read it through binding.
     */
    private var _binding: ContainerFragmentBinding? = null

    @Inject
    lateinit var analyticsHandler: ProfileAnalytics

    @Inject
    lateinit var userRepository: UserRepository

    private fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.inflateMenu(R.menu.menu_profile_edit)

        toolbar.setOnMenuItemClickListener {
            onEditMenuItemClick(it)
        }
    }

    private fun updateEditMenuItem() {
        val editItem = binding.toolbar.menu.findItem(R.id.action_edit_profile)

        // The edit action is visible only while a ViewProfileFragment is last in the child
        // fragments list.
        editItem.isVisible =
            childFragmentManager.fragments.lastOrNull() is ViewProfileFragment
    }

    /**
     * Returns true only for the edit item, which marks the click as handled.
     */
    private fun onEditMenuItemClick(item: MenuItem) =
        when (item.itemId) {
            R.id.action_edit_profile -> {
                analyticsHandler.trackUpdateProfileIntent()
                showEditProfile()
                true
            }
            else -> false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life and removed again in onDestroy.
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContainerFragmentBinding.inflate(inflater, container, false)
        setupToolbar(binding.toolbar)
        return binding.root
    }

    override fun createRootFragment(): Fragment = MyProfileFragment()

    override fun onSetupContent(savedInstanceState: Bundle?) {
        refreshUi()
        ensureDefaultFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private val binding
        get() = _binding!!

    private fun getTitleRes(): Int {
        // The last child fragment sets the title. An empty stack, a fragment that isn't a
        // ScreenProvider, or an unlisted screen all give the My Profile title.
        val currentFragment = childFragmentManager.fragments.lastOrNull() as? ScreenProvider
        return when (currentFragment?.screen) {
            Screen.Notifications -> R.string.notifications
            Screen.DeleteAccount -> R.string.delete_account
            Screen.CreateProfile -> R.string.profile_createEdit_createButton
            Screen.EditProfile -> R.string.profile_createEdit_edit_title
            else -> R.string.my_profile
        }
    }

    private fun refreshUi() {
        binding.apply {
            // The back arrow appears only when the base container reports it can go back;
            // otherwise the icon is cleared.
            if (canHandleBack()) {
                toolbar.setNavigationIcon(R.drawable.ic_arrowleft)
                toolbar.setNavigationOnClickListener { handleBack() }
            } else {
                toolbar.navigationIcon = null
            }
            authContainerTitle.setText(getTitleRes())
        }
        updateEditMenuItem()
    }

    private fun refreshUiOnBackStack() {
        refreshUi()
    }

    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        refreshUiOnBackStack()
    }

    fun showProfile(reloadUser: Boolean) {
        // popToRoot runs before the push, so the profile view goes onto the trimmed stack instead
        // of on top of the current screen.
        popToRoot(true)
        push(ViewProfileFragment.newInstance(reloadUser))
    }

    fun showCreateProfile() {
        push(CreateEditProfileFragment.newInstance(Screen.CreateProfile))
    }

    fun showDeleteAccount() {
        push(DeleteAccountFragment())
    }

    private fun showEditProfile() {
        push(CreateEditProfileFragment.newInstance(Screen.EditProfile))
    }

    fun showViewProfile() {
        push(ViewProfileFragment())
    }

    fun showNotifications() {
        push(NotificationsFragment())
    }

    fun showProfileDetails() {
        // The page URL comes from the country stored in the user repository, and false is passed
        // here where WebViewActivity passes true.
        push(WebViewFragment.newInstance(userRepository.getCountry().getProfileUrl(), false, Screen.ProfileDetails))
    }

    // Resets to the root screen when the current stack doesn't fit the login state
    private fun ensureDefaultFragment() {
        val isWebView = hasFragment(WebViewFragment::class)
        val isDetail = isWebView || hasFragment(NotificationsFragment::class)
        val isLoggedIn = userRepository.getUserId() != null
        // A DeleteAccountFragment always forces the reset. When logged in, the stack is kept if it
        // has the profile root or a web view or notifications screen. When logged out, it is kept
        // only with the profile root and no detail screen. Example: logged out with
        // MyProfileFragment and NotificationsFragment gives isDetail true, so the inner test is
        // false and its negation true, and the root is set again.
        val shouldShowRoot = hasFragment(DeleteAccountFragment::class) ||
                !if (isLoggedIn) {
                    hasFragment(MyProfileFragment::class) || isDetail
                } else {
                    hasFragment(MyProfileFragment::class) && !isDetail
                }

        if (shouldShowRoot) {
            setRootFragment(createRootFragment())
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the container is shown again, a WebViewFragment found under its class-name tag
        // reloads its page; if none is found, nothing happens.
        if (!hidden) {
            (childFragmentManager.findFragmentByTag(WebViewFragment::class.java.name) as? WebViewFragment)?.reloadPage()
        }
    }

}
