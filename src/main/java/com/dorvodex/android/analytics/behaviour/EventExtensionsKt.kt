/*
 * Chainable Event extensions that turn domain objects into fixed-key string properties, each
 * returning the same Event so calls can be strung together. Most format a value directly, while
 * putMode, putReason and putSaveSearchButtonPosition go through putValue, which reads
 * HasValue.value. putJobSearch composes putSearchParams and putSourcePage. Because put merges,
 * calling two helpers that write the same key keeps only the last value.
 */
@file:JvmName("EventExtensionsKt")

package com.dorvodex.android.analytics.behaviour

import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.ShowJobDetailActions
import com.dorvodex.android.ng.domain.SourcePage

import app.jobs2.JobContent
import app.jobs2.SearchParams

/**
 * The when has no else branch, so it compiles only while these two actions cover every case;
 * adding an action means adding a mapping here.
 */
fun Event.putViewAction(job: Job): Event = with(job.defaultAction) {
    put("view_action" to when (this) {
        ShowJobDetailActions.OpenJobDetailActivity -> "in_app"
        ShowJobDetailActions.OpenChromeTab -> "external"
    })
}

fun Event.putUser(userId: String): Event = put("user_id" to userId)

fun Event.putSiteId(siteId: String): Event = put("site_id" to siteId)

fun Event.putInt(
        key: String,
        i: Int
): Event = put(key to i.toString())

fun Event.putMode(mode: HasValue): Event = putValue("mode", mode)

fun Event.putIsUserAuthenticated(
        isUserAuthenticated: Boolean
): Event = put("is_user_authenticated" to isUserAuthenticated.toString())

fun Event.putPlatform(accountType: AccountType): Event = put("platform" to accountType.value)

fun Event.putSaveSearchButtonPosition(
        saveSearchButtonPosition: HasValue
): Event = putValue("click_by_position", saveSearchButtonPosition)

fun Event.putReason(reason: HasValue): Event = putValue("reason", reason)

fun Event.putValue(
        key: String,
        value: HasValue
): Event = put(key to value.value)

fun Event.putAccountType(accountType: AccountType): Event = put("sign_up_method" to accountType.value)

/**
 * For example, putResult(false) adds result with the value failed.
 */
fun Event.putResult(succeeded: Boolean): Event = put("result" to when (succeeded) {
    true -> "succeeded"
    false -> "failed"
})

/**
 * Sends the status's toString form, so the text follows how ApplicationStatus renders itself.
 */
fun Event.putApplicationStatus(
        applicationStatus: ApplicationStatus
): Event = put("application_status" to applicationStatus.toString())

fun Event.putJobAdsType(job: JobContent): Event = put("ad_type" to when (job.isSponsored) {
    true -> "sponsored"
    else -> "organic"
})

fun Event.putJob(job: JobContent): Event = put(
        "job_id" to job.id,
        "job_title" to job.title,
        "location" to job.location
)

/**
 * Writes the same sponsored or organic strings under job_feed that putJobAdsType writes under
 * ad_type.
 */
fun Event.putTalraRa(sponsored: Boolean): Event = put("job_feed" to when (sponsored) {
    true -> "sponsored"
    else -> "organic"
})

fun Event.putPopUpSequence(i: Int): Event = put("popup_sequence" to i.toString())

/**
 * The site goes under site, not site_id, so this and putSiteId can both appear on one event.
 */
fun Event.putSearchParams(searchParams: SearchParams) = put(
        "site" to searchParams.siteId,
        "keywords" to searchParams.keywords,
        "raw_location" to searchParams.location
)

/**
 * Adds site, keywords, raw_location, source_page and searchId, five properties in all; searchId is
 * camel case, unlike the other keys.
 */
fun Event.putJobSearch(jobSearch: JobSearch): Event = putSearchParams(jobSearch.searchParams)
        .putSourcePage(jobSearch.trackingParams.searchSourcePage)
        .put("searchId" to jobSearch.trackingParams.searchId)

fun Event.putSourcePage(sourcePage: SourcePage): Event =
        put("source_page" to sourcePage.value)
