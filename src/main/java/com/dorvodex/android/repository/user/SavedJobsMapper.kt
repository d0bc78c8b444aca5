/*
 * Exposes SavedJob.map as an RxJava Function that converts a SavedJobsResponse into a list of
 * SavedJob.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.domain.SavedJob
import com.dorvodex.android.network.models.SavedJobsResponse
import io.reactivex.functions.Function

internal object SavedJobsMapper: Function<SavedJobsResponse, List<SavedJob>> {
  override fun apply(savedJobsResponse: SavedJobsResponse) =
    SavedJob.map(savedJobsResponse)
}
