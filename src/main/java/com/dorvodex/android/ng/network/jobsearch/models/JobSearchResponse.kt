/*
 * Names the paginated result type that pairs search metadata with job cards.
 */
package com.dorvodex.android.ng.network.jobsearch.models

typealias JobSearchResponse = PaginatedResult<JobSearchMeta, JobCard>
