package app.deeplink

import android.net.Uri
import app.events.FireSearchEvent
import app.events2.OpenInChromeTabEvent
import app.jobs.analytics.DefaultEvent
import app.jobs.analytics.OpenJobDetailEvent
import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.ContextedSearchParams
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.SearchContext
import deeplink.DeepLink
import deeplink.HostOverrideDeepLink
import deeplink.MatchedDeepLink
import deeplink.UriDeepLink
import deeplink.namedMatchResult
import java.util.Locale

/**
 * The URL route table. Each route matches the decoded path of a link to the country site (the
 * host's first label is the country code) and records the destination it opens. The routes are
 * tried in order and the first match wins.
 */
private class Route(
    val pattern: Regex,
    val groups: Array<String>,
    val open: DeepLink.(siteId: String) -> Unit
)

private val routes = listOf(
    // /job/<title-slug>-<id>, e.g. /job/Software-Engineer-4f1c2a. The title is optional.
    Route(Regex("^/job/(?:([^/]*)-)?([a-z0-9]+)/?$"), arrayOf("title", "jobId")) { siteId ->
        openJobDetail(siteId)
    },
    // /j?q=<keywords>&l=<location>
    Route(Regex("^/j/?$"), emptyArray()) { siteId ->
        fireSearch(siteId, queryParam("q").orEmpty(), queryParam("l").orEmpty())
    },
    // /<keywords>-jobs-in-<location>
    Route(Regex("^/(.+)-jobs-in-(.+?)/?$"), arrayOf("keywords", "location")) { siteId ->
        fireSearch(siteId, slugParam("keywords"), slugParam("location"))
    },
    // /jobs-in-<location>
    Route(Regex("^/jobs-in-(.+?)/?$"), arrayOf("location")) { siteId ->
        fireSearch(siteId, "", slugParam("location"))
    },
    // /<keywords>-jobs
    Route(Regex("^/(.+)-jobs/?$"), arrayOf("keywords")) { siteId ->
        fireSearch(siteId, slugParam("keywords"), "")
    },
    // /jobs
    Route(Regex("^/jobs/?$"), emptyArray()) { siteId ->
        fireSearch(siteId, "", "")
    },
    // The site's home page, also used by alert links (/?alid=...).
    Route(Regex("^/?$"), emptyArray()) {
        recordEvent(DefaultEvent)
    }
)

/**
 * Resolves a link into the destinations it opens. Extras with a null value are dropped. A link no
 * route handles (another host, an unknown path) is recorded as OpenInChromeTabEvent, so it still
 * opens in a browser tab.
 */
fun resolve(uri: Uri, extras: Map<String, String?>): DeepLink {
    val base = UriDeepLink(uri, extras.filterValues { it != null }.mapValues { it.value!! })
    // Hosts are case-insensitive; the override lets the routes compare a lowercase host.
    val link = HostOverrideDeepLink(base, base.host().lowercase(Locale.ROOT))
    val siteId = Country.forCountryCode(link.host().substringBefore('.'))?.siteId

    if (siteId != null) {
        for (route in routes) {
            val match = route.pattern.find(link.decodedPath()) ?: continue
            MatchedDeepLink(link, match.namedMatchResult(*route.groups)).apply { route.open(this, siteId) }
            break
        }
    }

    if (!link.isHandled()) {
        link.recordEvent(OpenInChromeTabEvent(uri))
    }
    return link
}

/**
 * Slugs separate words with hyphens.
 */
private fun DeepLink.slugParam(name: String): String = matchParam(name).replace('-', ' ').trim()

private fun DeepLink.openJobDetail(siteId: String) {
    val (job, trackingParams) = Job.createDeepLinkStub(
        jobId = matchParam("jobId"),
        siteId = siteId,
        jobTitle = slugParam("title"),
        searchId = queryParam("search_id"),
        sourcePage = toSourcePage(),
        alertId = queryParam("alert_id"),
        notificationId = extra("notification_id")
    )
    recordEvent(OpenJobDetailEvent(siteId, job, trackingParams, searchInputs = null))
}

private fun DeepLink.fireSearch(siteId: String, keywords: String, location: String) {
    recordEvent(
        FireSearchEvent(
            ContextedSearchParams(
                SearchParams(siteId = siteId, keywords = keywords, location = location),
                SearchContext(toSourcePage(), extra("notification_id"))
            )
        )
    )
}
