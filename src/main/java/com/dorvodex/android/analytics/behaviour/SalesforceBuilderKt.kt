/*
 * Extension helpers that put common search, job and site fields onto a SalesforceBuilder under
 * fixed snake_case keys and return the builder for chaining.
 */
@file:JvmName("SalesforceBuilderKt")

package com.dorvodex.android.analytics.behaviour

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SearchParams
import session.AuthSession

/**
 * A null job type or minimum salary becomes an empty string, so these keys are always present;
 * keywords and location come from trackingParams, site from searchParams.
 */
fun SalesforceBuilder.putSalesforceSearch(jobSearch: JobSearch) =
        put(
                "site" to jobSearch.searchParams.siteId,
                "keywords" to jobSearch.trackingParams.keywords,
                "location" to jobSearch.trackingParams.location,
                "work_type_filter" to (jobSearch.searchParams.jobType ?: ""),
                "salary_min_filter" to (jobSearch.searchParams.salaryMin?.toString() ?: "")
        )

/**
 * Same keys as putSalesforceSearch, but all taken from the given SearchParams.
 */
fun SalesforceBuilder.putSalesforceSearchParams(searchParams: SearchParams) =
        put(
                "site" to searchParams.siteId,
                "keywords" to searchParams.keywords,
                "location" to searchParams.location,
                "work_type_filter" to (searchParams.jobType ?: ""),
                "salary_min_filter" to (searchParams.salaryMin?.toString() ?: "")
        )

/**
 * Site comes from the current AuthSession rather than from a search or a job.
 */
fun SalesforceBuilder.putSalesForceSiteId() = put(
        "site" to AuthSession.siteId()
)

/**
 * A missing salary is sent as an empty string.
 */
fun SalesforceBuilder.putSalesforceJob(job: Job) =
        put(
                "site" to job.trackingParams.siteId,
                "job_title" to job.title,
                "job_location" to job.location,
                "job_work_types" to job.workType,
                "job_salary" to (job.salary ?: "")
        )

/**
 * The flag is sent as the string "true" or "false".
 */
fun SalesforceBuilder.putSalesforceJobLinkout(linkedOut: Boolean): SalesforceBuilder = put("job_linkout" to linkedOut.toString())

/**
 * Sets screen directly; on a PageView, track then keeps this value instead of its own screen.
 */
fun SalesforceBuilder.putSalesForceAppScreen(screen: Screen): SalesforceBuilder = put("screen" to screen.value)
