/*
 * Builds Salesforce events apart from the base Event builder: page views named by a screen value,
 * and custom events keyed by fixed identifier strings. Each one takes the user id from app
 * settings at the moment of the call. It is then filled in place through apply, using extension
 * helpers for job, search, screen and link-out properties.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import javax.inject.Inject
import com.dorvodex.android.analytics.behaviour.SalesforceEvent
import com.dorvodex.android.analytics.behaviour.putSalesForceAppScreen
import com.dorvodex.android.analytics.behaviour.putSalesforceJob
import com.dorvodex.android.analytics.behaviour.putSalesforceJobLinkout
import com.dorvodex.android.analytics.behaviour.putSalesforceSearch
import com.dorvodex.android.analytics.behaviour.putSalesforceSearchParams
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.Screen
import hi.AppPreferences
import app.jobs2.JobContent
import app.jobs2.SearchParams

class SalesforceEventBuilder @Inject constructor(private val appPreferences: AppPreferences) {

    /**
     * The page name is always the job detail screen value, whatever screen the caller is on; only
     * the job content varies.
     */
    fun jobDetailScreenView(content: JobContent): SalesforceEvent.PageView =
        SalesforceEvent
            .PageView(
                Screen.JobDetail.value,
                userId = appPreferences.settings.userId
            )
            .apply { putSalesforceJob(content) }

    fun searchResultsScreenView(search: JobSearch): SalesforceEvent.PageView =
        SalesforceEvent
            .PageView(
                Screen.SearchResults.value,
                userId = appPreferences.settings.userId
            )
            .apply { putSalesforceSearch(search) }

    /**
     * Unlike the page views, custom events record the caller's screen as a property.
     */
    fun saveJobEvent(jobContent: JobContent, screen: Screen): SalesforceEvent.Event =
        SalesforceEvent
            .Event(
                "OHPMkGmJ",
                appPreferences.settings.userId
            )
            .apply {
                putSalesforceJob(jobContent)
                putSalesForceAppScreen(screen)
            }

    /**
     * Both saveSearchEvent overloads use the same event identifier. This one describes the search
     * through its params, the other through a job's content.
     */
    fun saveSearchEvent(searchParams: SearchParams, screen: Screen): SalesforceEvent.Event =
        SalesforceEvent
            .Event(
                "OHPMsQ17",
                appPreferences.settings.userId
            )
            .apply {
                putSalesforceSearchParams(searchParams)
                putSalesForceAppScreen(screen)
            }

    fun saveSearchEvent(jobContent: JobContent, screen: Screen): SalesforceEvent.Event =
        SalesforceEvent
            .Event(
                "OHPMsQ17",
                appPreferences.settings.userId
            )
            .apply {
                putSalesforceJob(jobContent)
                putSalesForceAppScreen(screen)
            }

    /**
     * startApplyEvent and viewOrApplyEvent use the same identifier and the same steps, so for the
     * same inputs they build the same event.
     */
    fun startApplyEvent(jobContent: JobContent, screen: Screen): SalesforceEvent.Event =
        SalesforceEvent
            .Event(
                "OHPMAIb9",
                appPreferences.settings.userId
            )
            .apply {
                putSalesforceJob(jobContent)
                putSalesForceAppScreen(screen)
                // The link-out flag is the inverse of quick apply: a quick-apply job records
                // false, and any other job records true.
                putSalesforceJobLinkout(!jobContent.isQuickApply)
            }

    fun viewOrApplyEvent(jobContent: JobContent, screen: Screen): SalesforceEvent.Event =
        SalesforceEvent
            .Event(
                "OHPMAIb9",
                appPreferences.settings.userId
            )
            .apply {
                putSalesforceJob(jobContent)
                putSalesForceAppScreen(screen)
                putSalesforceJobLinkout(!jobContent.isQuickApply)
            }
}
