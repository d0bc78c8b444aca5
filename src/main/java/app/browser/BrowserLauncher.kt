/*
 * Opens a URI in a Custom Tab or in an external browser activity. It chooses among browsers from a
 * selection that BrowserResolver builds once, lazily, from the activity's PackageManager. open
 * drives the flow: it tries tryCustomTabs when tabs are allowed, then tryExternal, and if neither
 * launches it reports NoBrowser and shows a dialog offering to copy the link. Each try method
 * picks a browser through a fixed order of cases and launches it directly or through a picker. It
 * then reports the chosen package and the reason for the choice through logLaunch.
 */
package app.browser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.customtabs.CustomTabsTracker
import app.customtabs.CustomTabsTracker.BrowserChoiceReason
import app.customtabs.CustomTabsTracker.BrowserChoiceReason.Default
import app.customtabs.CustomTabsTracker.BrowserChoiceReason.OnlyOne
import app.customtabs.CustomTabsTracker.BrowserChoiceReason.Picker
import app.customtabs.CustomTabsTracker.BrowserChoiceReason.Preferred
import app.customtabs.CustomTabsTracker.BrowserType.CustomTabs
import app.customtabs.CustomTabsTracker.BrowserType.ExternalBrowser
import app.customtabs.CustomTabsTracker.BrowserType.NoBrowser
import browser.BrowserInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.qualifiers.ActivityContext
import extensions.getThemeColor
import io.Logger
import javax.inject.Inject
import keepalive.KeepAliveExtras

class BrowserLauncher @Inject constructor(@ActivityContext private val activity: Context, private val analytics: CustomTabsTracker) {
    /**
     * Resolved on first use and kept for this instance's lifetime, so browsers installed or
     * removed afterwards are not seen by this launcher.
     */
    private val browserSelection by lazy {
        BrowserResolver.getBrowserSelection(activity.packageManager)
    }

    companion object {
        private fun addKeepAlive(intent: CustomTabsIntent, context: Context): CustomTabsIntent {
            intent.intent.putExtra(KEEP_ALIVE_KEY, KeepAliveExtras.get(context))
            return intent
        }

        private fun addPackage(intent: CustomTabsIntent, packageName: String?): CustomTabsIntent {
            intent.intent.setPackage(packageName)
            return intent
        }

        private const val KEEP_ALIVE_KEY = "android.support.customtabs.extra.KEEP_ALIVE"
    }

    fun openWithCustomTab(url: Uri) {
        Logger.i("Try to open $url with chrome tab")
        open(url, true)
    }

    /**
     * Uri.parse does not validate the string, so a malformed URL is passed on to the browser as it
     * is.
     */
    fun openUrlWithCustomTab(url: String) {
        val uri = Uri.parse(url)
        openWithCustomTab(uri)
    }

    fun openInExternalBrowser(url: Uri) {
        Logger.i("Try to open $url in external browser")
        open(url, false)
    }

    /**
     * Themes the tab with the app's primary and secondary colours, adds a share item, the page
     * title and a back-arrow close icon. It then pins the intent to packageName so launchUrl goes
     * to that browser; a null package leaves it unpinned.
     */
    private fun buildCustomTabs(context: Context, packageName: String?): CustomTabsIntent {
        val builder = CustomTabsIntent.Builder()
            .addDefaultShareMenuItem()
            .setToolbarColor(context.getThemeColor(R.attr.colorPrimary))
            .setSecondaryToolbarColor(context.getThemeColor(R.attr.colorSecondary))
            .setShowTitle(true)
            .setCloseButtonIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_arrowleft))

        val intent = builder.build()
        addPackage(intent, packageName)

        return addKeepAlive(intent, context)
    }

    /**
     * The when short-circuits: with allowTabs false, tryCustomTabs is never called, and
     * tryExternal runs only when no tab was launched. For example, with tabs allowed but no
     * tab-capable browser, tryCustomTabs returns false and the external path is taken.
     */
    private fun open(url: Uri, allowTabs: Boolean) {
        Logger.i(browserSelection.describe())

        val opened = when {
            allowTabs && tryCustomTabs(url) -> true
            tryExternal(url) -> true
            else -> false
        }

        if (!opened) {
            analytics.trackNoBrowser(NoBrowser)
            showNoBrowserDialog(url)
        }
    }

    /**
     * Case order: a sole browser wins, then the default, then a picker when there are several. An
     * empty list returns false. True can also mean only that the picker was shown, since the
     * launch happens later in its callback.
     */
    private fun tryExternal(url: Uri) : Boolean {
        when {
            browserSelection.allBrowsers.size == 1 -> {
                val browserInfo = launchExternal(browserSelection.allBrowsers.first(), url)
                logLaunch(browserInfo, OnlyOne)
            }
            browserSelection.defaultBrowser != null -> {
                val browserInfo = launchExternal(browserSelection.defaultBrowser!!, url)
                logLaunch(browserInfo, Default)
            }
            browserSelection.allBrowsers.size > 1 -> {
                showBrowserPicker(browserSelection.allBrowsers) {
                    launchExternal(it, url)
                    logLaunch(it, Picker)
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Same scheme as tryExternal over tab-capable browsers, with a preferred-browser case between
     * the default and the picker. For example, two tab browsers, no default and preferredBrowser
     * set open the preferred one without a picker.
     */
    private fun tryCustomTabs(url: Uri) : Boolean {
        when {
            browserSelection.customTabsBrowsers.size == 1 -> {
                val browserInfo =
                    launchCustomTab(browserSelection.customTabsBrowsers.first(), url)
                logLaunch(browserInfo, OnlyOne)
            }
            browserSelection.defaultCustomTabsBrowser != null -> {
                val browserInfo =
                    launchCustomTab(browserSelection.defaultCustomTabsBrowser!!, url)
                logLaunch(browserInfo, Default)
            }
            browserSelection.preferredBrowser != null -> {
                val browserInfo =
                    launchCustomTab(browserSelection.preferredBrowser!!, url)
                logLaunch(browserInfo, Preferred)
            }
            browserSelection.customTabsBrowsers.size > 1 -> {
                showBrowserPicker(browserSelection.customTabsBrowsers) {
                    launchCustomTab(it, url)
                    logLaunch(it, Picker)
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * The reported type follows the browser's hasCustomTabsService, not the path taken. A
     * tab-capable browser opened through launchExternal is therefore reported as CustomTabs.
     */
    private fun logLaunch(
        browser: BrowserInfo,
        reason: BrowserChoiceReason
    ) {
        analytics.trackOpen(
            if (browser.hasCustomTabsService) CustomTabs else ExternalBrowser,
            reason,
            browser.packageName
        )
    }

    /**
     * apply returns browserInfo itself, which callers pass to logLaunch. If startActivity throws,
     * the exception is caught and the no-browser dialog is shown instead; the caller still logs
     * the launch.
     */
    private fun launchExternal(browserInfo: BrowserInfo, url: Uri) = browserInfo.apply {
        Logger.i("Launch External Browser: $packageName")

        try {
            val intent = Intent(Intent.ACTION_VIEW)
                    .setPackage(packageName)
                    .setClassName(packageName, activityName)
                    .setData(url)

            activity.startActivity(intent)
        } catch (e: Exception) {
            showNoBrowserDialog(url)
        }
    }

    /**
     * Throws IllegalStateException for a browser without a Custom Tabs service. Unlike
     * launchExternal, errors from launchUrl are not caught here.
     */
    private fun launchCustomTab(browserInfo: BrowserInfo, url: Uri) = browserInfo.apply {
        Logger.i("Launch CustomTabs: $packageName")
        when {
            hasCustomTabsService -> buildCustomTabs(activity, packageName).launchUrl(
                activity,
                url
            )
            else -> throw IllegalStateException("Try to start CustomTabs on unsupported browser")
        }
    }

    private fun showBrowserPicker(
            browsers: List<BrowserInfo>, onSelected : (browserInfo : BrowserInfo) -> Unit
    ) {
        // Tapping a row runs onSelected before dismissing. Cancelling the dialog launches nothing
        // and reports nothing.
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.browser_picker_dialog_title)
            .setAdapter(BrowserListAdapter(activity, browsers)) { di, i ->
                onSelected(browsers[i])
                di.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    private fun showNoBrowserDialog(url: Uri) {
        MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.no_browser_dialog_title)
                .setMessage(R.string.no_browser_dialog_message)
                .setPositiveButton(R.string.no_browser_dialog_copy_link_button) { di, _ ->
                    copyLink(url, activity)
                    di.dismiss()
                }
                .setCancelable(true)
                .show()
    }

    /**
     * When no ClipboardManager is returned, the ?. call skips the block, so nothing is copied or
     * logged.
     */
    private fun copyLink(url: Uri, context: Context) {
        ContextCompat.getSystemService(context, ClipboardManager::class.java)?.apply {
            setPrimaryClip(ClipData.newUri(context.contentResolver, "Url", url))
            Logger.i("Url copied")
        }
    }
}
