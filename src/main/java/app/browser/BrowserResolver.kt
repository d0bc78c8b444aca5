/*
 * Builds the list of installed browsers by resolving a view intent for a fixed http URL. The
 * activity the system resolves that intent to gives the default package. Every matching activity
 * becomes a BrowserInfo, flagged for whether its package answers the Custom Tabs service action
 * and whether it is that default package. The list is wrapped in InstalledBrowsers.
 */
package app.browser

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import browser.BrowserInfo
import browser.InstalledBrowsers
import extensions.nullIfBlank

object BrowserResolver {
    fun getBrowserSelection(packageManager: PackageManager) : InstalledBrowsers {
        val probe = createProbeIntent()
        val defaultPackage = getDefaultBrowserPackage(packageManager, probe)
        val browsers = queryBrowsers(packageManager, probe, defaultPackage)
        return InstalledBrowsers(browsers)
    }

    private fun createProbeIntent() =
        Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))

    private fun queryBrowsers(
        pm: PackageManager, intent: Intent, defaultPackage: String?
    ): List<BrowserInfo> {
        val resolveInfos = pm.queryIntentActivities(intent, queryFlags())
        return resolveInfos.map { BrowserInfo(it, supportsCustomTabs(it, pm), matchesPackage(it, defaultPackage)) }
    }

    /**
     * Null when nothing resolves or when nullIfBlank turns the package name into null.
     */
    private fun getDefaultBrowserPackage(pm: PackageManager, intent: Intent): String? {
        val packageName = pm
            .resolveActivity(intent, 0)
            ?.activityInfo
            ?.packageName

        return packageName?.nullIfBlank()
    }

    /**
     * On API 23 and later, MATCH_ALL turns off the platform's filtering of results, so every
     * matching browser is listed.
     */
    private fun queryFlags() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PackageManager.MATCH_ALL or PackageManager.MATCH_DEFAULT_ONLY
    } else {
        PackageManager.MATCH_DEFAULT_ONLY
    }

    private fun supportsCustomTabs(info: ResolveInfo, pm: PackageManager) =
        pm.resolveService(customTabsServiceIntent(info.activityInfo.packageName), 0) != null

    private fun matchesPackage(info: ResolveInfo, packageName: String?) =
        packageName != null && packageName == info.activityInfo.packageName

    private fun customTabsServiceIntent(packageName: String?) =
        Intent("android.support.customtabs.action.CustomTabsService").setPackage(packageName)
}
