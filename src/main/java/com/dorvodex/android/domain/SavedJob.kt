/*
 * Converts saved-job data between three shapes: the network response, this domain model, and the
 * persistence entity imported as JoraSavedJob. The first map turns each response item into a
 * SavedJob, filling some missing values with empty text or false. The second map flattens one
 * SavedJob into the stored entity. Callers can chain them, going from response to domain to
 * entity, and no state is shared between calls.
 */
package com.dorvodex.android.domain

import com.dorvodex.android.network.models.IdNamePair
import com.dorvodex.android.network.models.SavedJobsResponse
import java.util.Date
import com.dorvodex.android.persistence.savedjob.SavedJob as JoraSavedJob

/**
 * Every field but jobId and workTypes is nullable. When the response mapper builds the object, it
 * fills in title, defaultAction, abstract, content and the isSaved, isQuickApply and isSponsored
 * flags; all other fields pass through as received.
 */
data class SavedJob(
    val jobId: String,
    val defaultAction: String?,
    val title: String?,
    val abstract: String?,
    val advertiser: IdNamePair?,
    val listedDate: Date?,
    val employer: IdNamePair?,
    val expiresAt: Date?,
    val location: IdNamePair?,
    val workTypes: List<IdNamePair>,
    val content: String?,
    val isSaved: Boolean?,
    val isQuickApply: Boolean?,
    val isSponsored: Boolean?,
    val externalLink: String?,
    val shareLink: String?,
    val quickApplyLink: String?,
    val isExpired: Boolean?,
    val salary: String?,
    val applied: Boolean?
) {
    companion object {
        /**
         * Produces one SavedJob per entry in the response's data list, in the same order, so an
         * empty data list gives an empty result.
         */
        fun map(savedJobResponse: SavedJobsResponse): List<SavedJob> {
            return savedJobResponse.run {
                data.map {
                    val title = it.attributes.title ?: ""
                    val id = it.id
                    val defaultAction = it.attributes.defaultAction ?: ""
                    val abstract = it.attributes.abstract ?: ""
                    val advertiser = it.attributes.advertiser
                    val listedDate = it.attributes.listedDate
                    val employer = it.attributes.employer
                    val expiresAt = it.attributes.expiresAt
                    val location = it.attributes.location
                    // A missing work-type list becomes empty, which the non-null workTypes field
                    // requires.
                    val workTypes = it.attributes.workTypes ?: emptyList()
                    val content = it.attributes.content ?: ""
                    // Comparing with true maps both null and false to false, so an absent flag
                    // reads as not saved.
                    val isSaved = it.attributes.isSaved == true
                    val isQuickApply = it.attributes.isQuickApply == true
                    val isSponsored = it.attributes.isSponsored == true
                    val externalLink = it.links.external
                    val shareLink = it.links.share
                    val quickApplyLink = it.links.quickApply
                    // isExpired and applied keep null when absent, and the entity mapper later
                    // turns that null into false.
                    val isExpired = it.attributes.isExpired
                    val salary = it.attributes.formattedSalary
                    val applied = it.attributes.applied
                    SavedJob(
                        jobId = id,
                        defaultAction = defaultAction,
                        title = title,
                        abstract = abstract,
                        advertiser = advertiser,
                        listedDate = listedDate,
                        employer = employer,
                        expiresAt = expiresAt,
                        location = location,
                        workTypes = workTypes,
                        content = content,
                        isSaved = isSaved,
                        isQuickApply = isQuickApply,
                        isSponsored = isSponsored,
                        externalLink = externalLink,
                        shareLink = shareLink,
                        quickApplyLink = quickApplyLink,
                        isExpired = isExpired,
                        salary = salary,
                        applied = applied
                    )
                }
            }
        }

        /**
         * Turns nullable fields into non-null stored values: missing names and text become empty
         * strings, missing flags become false, and a missing listed date becomes 0L epoch
         * milliseconds. Only the first work type's name is kept, so [Full time, Contract] is
         * stored as "Full time". isExternal is true only when defaultAction equals "external"
         * exactly, and salary is passed through unchanged.
         */
        fun map(savedJob: SavedJob): JoraSavedJob {
            return with(savedJob) {
                JoraSavedJob(
                    jobId = jobId,
                    title = title ?: "",
                    employer = employer?.name ?: "",
                    salary = salary,
                    abstract = abstract ?: "",
                    workType = workTypes.firstOrNull()?.name ?: "",
                    isSaved = isSaved == true,
                    isExternal = defaultAction == "external",
                    location = location?.name ?: "",
                    listedDate = listedDate?.time ?: 0L,
                    externalLink = externalLink ?: "",
                    quickApply = isQuickApply == true,
                    isSponsored = isSponsored == true,
                    advertiser = advertiser?.name ?: "",
                    isExpired = isExpired == true,
                    publicApplied = applied == true
                )
            }
        }
    }
}
