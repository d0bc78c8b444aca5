/*
 * Turns an incoming Intent into a list of navigation destinations and records an analytics event
 * for the path it takes. A data URI, or a "url" extra parsed as one, comes first and is resolved
 * by the package-level resolve function. Otherwise a push message id leads to a named destination
 * when the feature flag is on, or else to a ShowObroNixEvent. Each named destination maps to a
 * fixed event, except "serp", which replays a stored recent search.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import app.events.DismissEvent
import app.events.FireSearchEvent
import app.events.OpenSavedJobsEvent
import app.events.ShowObroNixEvent
import app.events.ViewAllEvent
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import app.search.domain.UserRepository
import com.dorvodex.android.ng.domain.ContextedSearchParams
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage
import deeplink.DeepLink
import app.eventbus.DeepLinkDestination
import features.recentsearches.data.RecentSearchRepository
import io.Logger
import javax.inject.Inject

class DeepLinkResolver @Inject constructor(
    private val recentSearchRepository: RecentSearchRepository,
    private val userRepository: UserRepository,
    private val analytics: DeepLinkAnalytics,
    private val featureManager: FeatureRepository
) {

    /**
     * Returns null when the repository has no recent searches; otherwise only the first entry it
     * returns becomes a search event, tagged with the given page and search text.
     */
    private suspend fun buildPersonalisedSerpEvent(page: SourcePage, searchText: String?): DeepLinkDestination? {
        val searches = recentSearchRepository.fetchRecentSearchesCompat(userRepository.getSiteId())
        Logger.tag("DEEP-LINKING").info("Recent searches: ${searches.joinToString { it.searchParams.toString() }}")

        return searches
            .firstOrNull()?.let {
                FireSearchEvent(
                    ContextedSearchParams(
                        params = it.searchParams,
                        context = SearchContext(page, searchText)
                    )
                )
            }
    }

    private suspend fun resolveDestination(page: SourcePage, searchText: String?, destination: String): DeepLinkDestination? {
        Logger.tag("DEEP-LINKING").info("To destination: $destination")
        // An unknown name yields null plus a warning, which resolveDeepLink drops with
        // listOfNotNull, so the caller gets an empty list.
        return when (destination) {
            "serp" -> buildPersonalisedSerpEvent(page, searchText)
            "onboarding" -> OpenSavedJobsEvent
            "saved_jobs" -> ViewAllEvent
            "applied_jobs" -> DismissEvent
            else -> null.also { Logger.warn("Unrecognised deep link destination: $destination") }
        }
    }

    fun resolveUrl(uri: Uri, extras: Map<String, String?>): DeepLink {
        Logger.tag("DEEP-LINKING").info("From url: $uri")
        return app.deeplink.resolve(uri, extras)
    }

    suspend fun resolveDeepLink(intent: Intent): List<DeepLinkDestination> {
        val notificationId = intent.extras?.getString("google.message_id")
        // When both are present, intent.data wins over the "url" extra.
        val uri = intent.data ?: intent.extras?.getString("url")?.let(Uri::parse)
        val destination = intent.extras?.getString("destination")
        val sourcePage = intent.extras?.getString("sourcePage")

        if (uri != null) {
            val destinations = resolveUrl(uri, mapOf("notification_id" to notificationId))
            // Here the source page comes from the resolved deep link itself, and the "sourcePage"
            // extra is ignored.
            val page = destinations.toSourcePage()
            analytics.trackResolvedDeepLink(notificationId, page, uri, destination = null)
            return destinations
        }

        if (notificationId != null) {
            if (destination != null && featureManager.isEnabled(FeatureFlag.DESTINATION_DEEP_LINKS)) {
                // The notification id is passed as the search text, and analytics are tracked
                // before resolving, so a destination that resolves to nothing is still recorded as
                // resolved.
                val page = SourcePage.createReferred(sourcePage, "push")
                analytics.trackResolvedDeepLink(notificationId, page, uri = null, destination = destination)
                return listOfNotNull(resolveDestination(page, notificationId, destination))
            } else {
                    val page = SourcePage.createReferred(sourcePage, "push")
                    analytics.trackResolvedDeepLink(notificationId, page, uri = null, destination = null)
                    return listOf(ShowObroNixEvent(sourcePage = page, notificationId = notificationId))
            }
        }

        // With neither a URI nor a message id there is nothing to navigate to.
        return emptyList()
    }

}
