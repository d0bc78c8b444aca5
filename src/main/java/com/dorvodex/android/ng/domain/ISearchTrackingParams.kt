package com.dorvodex.android.ng.domain

interface ISearchTrackingParams {
    val alertId: String?
    val currency: String?
    val flightId: String?
    val keywords: String
    val location: String
    val notificationId: String?
    val pageNumber: Int
    val pageSize: Int
    val searchId: String
    val searchRequestToken: String
    val searchSourcePage: SourcePage
    /**
     * alertId, currency, flightId and notificationId are the only members an implementation may
     * leave null.
     */
    val sectionSizes: SectionSizes
    val siteId: String
    val tk: String
    val totalJobs: Int
}
