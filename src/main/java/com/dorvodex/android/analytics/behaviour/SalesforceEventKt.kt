/*
 * Extensions that add Salesforce properties whose keys start with the event's prefix, reading the
 * site from AppPreferences or from search params. Nullable filter and salary fields become empty
 * strings, so their keys are always written. putSalesforceSearch differs from
 * putSalesforceSearchParams by taking keywords and location from tracking params instead of search
 * params.
 */
@file:JvmName("SalesforceEventKt")

package com.dorvodex.android.analytics.behaviour

import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.Screen

import hi.AppPreferences

import app.jobs2.JobContent
import app.jobs2.SearchParams

fun SalesforceEvent.putSalesForceSiteId(): SalesforceEvent =
        put(("${prefix}Site") to AppPreferences.siteId)

fun SalesforceEvent.putSalesForceAppScreen(screen: Screen): SalesforceEvent =
        put(("${prefix}Screen") to screen.value)

fun SalesforceEvent.putSalesforceSearchParams(
        searchParams: SearchParams
): SalesforceEvent = put(
        "${prefix}Site" to searchParams.siteId,
        "${prefix}Keywords" to searchParams.keywords,
        "${prefix}Location" to searchParams.location,
        "${prefix}WorkTypeFilter" to (searchParams.jobType ?: ""),
        "${prefix}SalaryMinFilter" to (searchParams.salaryMin?.toString() ?: "")
)

fun SalesforceEvent.putSalesforceSearch(
        jobSearch: JobSearch
): SalesforceEvent = put(
        "${prefix}Site" to jobSearch.searchParams.siteId,
        "${prefix}Keywords" to jobSearch.trackingParams.keywords,
        "${prefix}Location" to jobSearch.trackingParams.location,
        "${prefix}WorkTypeFilter" to (jobSearch.searchParams.jobType ?: ""),
        "${prefix}SalaryMinFilter" to (jobSearch.searchParams.salaryMin?.toString() ?: "")
)

fun SalesforceEvent.putSalesforceJob(
        job: JobContent
): SalesforceEvent = put(
        "${prefix}Site" to AppPreferences.siteId,
        "${prefix}JobTitle" to job.title,
        "${prefix}JobLocation" to job.location,
        "${prefix}JobWorkTypes" to job.workType,
        "${prefix}JobSalary" to (job.salary ?: "")
)

fun SalesforceEvent.putSalesforceJobLinkout(isLinkout: Boolean): SalesforceEvent =
        put(("${prefix}JobLinkout" to isLinkout.toString()))
