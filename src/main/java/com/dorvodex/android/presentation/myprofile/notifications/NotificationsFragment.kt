/*
 * Screen for switching two kinds of push notification on or off, stored as AppPreferences flags
 * and gated by whether the system allows the app's notifications at all. Each resume reads the
 * system state and the flags into the switches with their listeners detached, so only user taps
 * reach the toggle handlers. A toggle stores its flag and re-registers the device through
 * PushTokenManager. If it switches on while the system blocks notifications, it shows a dialog
 * that either opens the app's notification settings or turns the switch back off.
 */
package com.dorvodex.android.presentation.myprofile.notifications

import dagger.hilt.android.AndroidEntryPoint
import com.dorvodex.android.features.common.presentation.BaseNavigationFragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import hi.AppPreferences
import app.databinding.NotificationsBinding
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import javax.inject.Inject
import notifications.token.PushTokenManager

@AndroidEntryPoint(BaseNavigationFragment::class)
class NotificationsFragment : Hilt_NotificationsFragment() {

    @Inject
    lateinit var notificationManager: PushTokenManager

    private var bindingOrNull: NotificationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * IllegalStateException from checkNotNull.
     */
    private val binding get() = checkNotNull(bindingOrNull)

    override val screen = Screen.Notifications

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingOrNull = NotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the view is destroyed so the fragment, which can outlive its view, keeps no
        // reference to the old view tree.
        bindingOrNull = null
    }

    override fun onResume() {
        super.onResume()
        // This runs again on return from the system settings screen, so a change made there shows
        // up in the switches.
        view?.let { view ->
            val isEnabled = NotificationManagerCompat.from(view.context).areNotificationsEnabled()
            // Listeners come off first so the isChecked writes below don't fire the handlers,
            // which would write preferences, re-register the device and possibly show a dialog.
            binding.savedSearchSwitch.setOnCheckedChangeListener(null)
            binding.obroNixSwitch.setOnCheckedChangeListener(null)
            // A flag shows as on only while the system allows notifications: a true flag with
            // notifications blocked shows unchecked, though the stored flag stays true.
            binding.savedSearchSwitch.isChecked = isEnabled && AppPreferences.savedSearchPushEnabled
            binding.obroNixSwitch.isChecked = isEnabled && AppPreferences.obroNixPushEnabled

            binding.obroNixSwitch.setOnCheckedChangeListener { b, value ->
                onPushToggled(view, b, value)
            }

            binding.savedSearchSwitch.setOnCheckedChangeListener { b, value ->
                onEmailToggled(view, b, value)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Signed-out users don't see the saved search row, though onResume still attaches its
        // listener.
        if (AppPreferences.user.isAuthenticated().not()) {
            binding.savedSearchLayout.isVisible = false
        }
    }

    private fun onPushToggled(view: View, b: CompoundButton, value: Boolean) {
        // The flag is written and the device re-registered before the system check, so the choice
        // is kept even if notifications stay blocked.
        AppPreferences.obroNixPushEnabled = value
        notificationManager.registerDevice()

        // Offer the system settings when the app's notifications are blocked
        if (value && NotificationManagerCompat.from(view.context).areNotificationsEnabled().not()) {
            AlertDialog.Builder(view.context).apply {
                setMessage(getString(R.string.push_is_turned_off_in_settings))
                setPositiveButton(getString(R.string.ok)) {di, i ->
                    onPushSettingsConfirmed(di, i)
                }
                setNegativeButton(getString(R.string.maybe_later)) {di, i ->
                    onPushDialogDismissed(di, i)
                }
            }.create().apply {
                // With both cancel paths off, the user must press one of the two buttons, so the
                // switch ends with either a settings visit or a reset.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }.show()
        }
    }

    private fun onPushSettingsConfirmed(di: DialogInterface, i: Int) {
        openNotificationSettings()
    }

    private fun onPushDialogDismissed(di: DialogInterface, i: Int) {
        // Unchecking fires the attached listener again with false, so onPushToggled stores false
        // and registers once more, with no dialog.
        binding.obroNixSwitch.isChecked = false
    }

    private fun onEmailToggled(view: View, b: CompoundButton, value: Boolean) {
        AppPreferences.savedSearchPushEnabled = value
        notificationManager.registerDevice()

        // Same flow as onPushToggled, applied to the saved search switch and its flag.
        if (value && NotificationManagerCompat.from(view.context).areNotificationsEnabled().not()) {
            AlertDialog.Builder(view.context).apply {
                setMessage(getString(R.string.push_is_turned_off_in_settings))
                setPositiveButton(getString(R.string.ok)) {di, i ->
                    onEmailSettingsConfirmed(di, i)
                }
                setNegativeButton(getString(R.string.maybe_later)) {di, i ->
                    onEmailDialogDismissed(di, i)
                }
            }.create().apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }.show()
        }
    }

    private fun onEmailSettingsConfirmed(di: DialogInterface, i: Int) {
        openNotificationSettings()
    }

    private fun onEmailDialogDismissed(di: DialogInterface, i: Int) {
        binding.savedSearchSwitch.isChecked = false
    }

    private fun openNotificationSettings() {
        val intent = Intent()
        // N_MR1 is API 25, so the public action and package extra are used from API 26 on; older
        // releases get the action as a literal string with package and uid extras.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context?.packageName)
            intent.putExtra("app_uid", context?.applicationInfo?.uid)
        }
        // When the fragment is detached, context is null and nothing is launched.
        context?.startActivity(intent)
    }

}
