package browser

/**
 * Details of all installed browsers.
 */
data class InstalledBrowsers(val allBrowsers: List<BrowserInfo>) {
    /**
     * Provide a list of all browsers that support custom tabs.
     */
    val customTabsBrowsers: List<BrowserInfo> by lazy {
        // Computed once on first access, like the other lazy values here, so later changes to a
        // mutable list are not seen.
        allBrowsers.filter { it.hasCustomTabsService }
    }

    /**
     * Get the custom tabs browser whose package comes first in KNOWN_BROWSER_PACKAGES,
     * or null if none of those packages is installed with custom tabs support.
     */
    val preferredBrowser: BrowserInfo? by lazy {
        val allCustomTabsBrowsers = customTabsBrowsers

        // If two custom tabs entries share a package name, associateBy keeps the last one.
        val allCustomTabsBrowsersMap = allCustomTabsBrowsers.associateBy { it.packageName }

        // KNOWN_BROWSER_PACKAGES order decides, not allBrowsers order: with Firefox and Chrome
        // both supporting custom tabs, Chrome wins.
        val preferredPackageName = KNOWN_BROWSER_PACKAGES.firstOrNull { allCustomTabsBrowsersMap.containsKey(it) }
        if (preferredPackageName != null) {
            allCustomTabsBrowsersMap[preferredPackageName]
        } else {
            null
        }
    }

    /**
     * Null when the default browser lacks custom tabs, even if defaultBrowser is set.
     */
    val defaultCustomTabsBrowser: BrowserInfo? by lazy {
        customTabsBrowsers.firstOrNull { it.isDefaultBrowser }
    }

    val defaultBrowser: BrowserInfo? by lazy {
        allBrowsers.firstOrNull { it.isDefaultBrowser }
    }

    companion object {

        /**
         * Preferred order when choosing among installed custom tabs browsers.
         */
        private val KNOWN_BROWSER_PACKAGES = listOf(
            "com.android.chrome", // chrome
            "com.brave.browser", // brave
            "org.mozilla.firefox", // firefox
            "org.mozilla.focus", // firefox focus
            "com.sec.android.app.sbrowser" // samsung
        )
    }

    /**
     * Create a description of this object.
     */
    fun describe() = buildString {
        appendLine("InstalledBrowsers: [${allBrowsers.size}]")
        allBrowsers.forEach { browserInfo ->
            appendLine("  ${browserInfo.packageName} d: ${browserInfo.isDefaultBrowser} c: ${browserInfo.hasCustomTabsService} a: ${browserInfo.activityName}")
        }
    }
}
