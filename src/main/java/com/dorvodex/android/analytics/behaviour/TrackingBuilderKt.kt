/*
 * Extension functions that add analytics attributes to a TrackingBuilder, each writing key-value
 * pairs with put and returning its result so calls chain, as putJobSearch does. Some inputs become
 * strings first: numbers and statuses through toString, booleans and choices through fixed labels,
 * and HasValue objects through their value property. Only putIsUserAuthenticated reads state
 * beyond its arguments, the current UserSession.
 */
@file:JvmName("TrackingBuilderKt")

package com.dorvodex.android.analytics.behaviour

import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.ShowJobDetailActions
import com.dorvodex.android.ng.domain.SourcePage
import app.jobs2.JobContent
import app.jobs2.SearchParams
import navigation.ActionDirection
import session.UserSession

fun TrackingBuilder.putUser(userId: String) = put("user_id" to userId)

fun TrackingBuilder.putJob(job: JobContent) =
    put(
        "job_id" to job.id,
        "job_title" to job.title,
        "location" to job.location
    )

/**
 * Writes the search params, the source page and the searchId from the tracking params, in that
 * order, into the same builder.
 */
fun TrackingBuilder.putJobSearch(jobSearch: JobSearch): TrackingBuilder {
    return putSearchParams(jobSearch.searchParams)
        .putSourcePage(jobSearch.trackingParams.searchSourcePage)
        .put("searchId" to jobSearch.trackingParams.searchId)
}

fun TrackingBuilder.putSearchParams(searchParams: SearchParams) =
    put(
        "site" to searchParams.siteId,
        "keywords" to searchParams.keywords,
        "raw_location" to searchParams.location
    )

fun TrackingBuilder.putSourcePage(sourcePage: SourcePage) = put("source_page" to sourcePage.value)

fun TrackingBuilder.putPopUpSequence(popUpSequence: Int) =
    put("popup_sequence" to popUpSequence.toString())

/**
 * Stores the value property of any HasValue under the given key; putMode, putReason and
 * putSaveSearchButtonPosition only fix the key.
 */
fun TrackingBuilder.putValue(key: String, value: HasValue) =
    put(key to value.value)

fun TrackingBuilder.putMode(mode: HasValue) = putValue("mode", mode)
fun TrackingBuilder.putReason(reason: HasValue) = putValue("reason", reason)

fun TrackingBuilder.putAccountType(accountType: AccountType) =
    put("sign_up_method" to accountType.value)

/**
 * Records true as succeeded and false as failed under the result key.
 */
fun TrackingBuilder.putResult(result: Boolean) = putBoolean(
    key = "result",
    value = result,
    trueValue = "succeeded",
    falseValue = "failed"
)

fun TrackingBuilder.putInt(key: String, value: Int) = put(key to value.toString())

fun TrackingBuilder.putApplicationStatus(applicationStatus: ApplicationStatus) =
    put("application_status" to applicationStatus.toString())


/**
 * Reads the session at call time, so the event records as true or false whether the user was
 * authenticated when it was built.
 */
fun TrackingBuilder.putIsUserAuthenticated() =
    put("is_user_authenticated" to UserSession.current().isAuthenticated().toString())

fun TrackingBuilder.putJobAdsType(job: JobContent) =
    put("ad_type" to (if (job.isSponsored) "sponsored" else "organic"))

fun TrackingBuilder.putBoolean(
    key: String,
    value: Boolean,
    trueValue: String,
    falseValue: String
) =
    put(key to (if (value) trueValue else falseValue))

/**
 * A when expression with no else branch, so a new ActionDirection case stops compilation here
 * until it is given a name.
 */
fun ActionDirection.toActionName() = when (this) {
    ActionDirection.Forward -> "next"
    ActionDirection.Backward -> "back"
}

fun TrackingBuilder.putViewAction(job: Job) = put(
    "view_action" to when (job.defaultAction) {
        ShowJobDetailActions.OpenJobDetailActivity -> "in_app"
        ShowJobDetailActions.OpenChromeTab -> "external"
    }
)

fun TrackingBuilder.putSaveSearchButtonPosition(saveSearchButtonPosition: HasValue) =
    putValue("click_by_position", saveSearchButtonPosition)
