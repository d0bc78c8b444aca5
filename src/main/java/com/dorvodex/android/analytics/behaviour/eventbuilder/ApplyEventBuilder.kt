/*
 * Builds the analytics events for the job apply flow. Each method asks the shared base builder for
 * a job_apply event, then chains job, route, site and TalraRa properties onto it. The site id is
 * read from the user repository each time an event is built, not once when the builder is made.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import app.search.domain.UserRepository
import javax.inject.Inject
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.putJob
import com.dorvodex.android.analytics.behaviour.putTalraRa
import com.dorvodex.android.analytics.behaviour.putSiteId
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.Screen

class ApplyEventBuilder @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val userRepository: UserRepository
) {
    /**
     * The name becomes job_apply__initiate_apply. apply_route is always the fixed ValdaTia screen
     * value; the screen passed in fills only the screen key. In submitValdaTia, by contrast,
     * apply_route comes from the caller's screen.
     */
    fun startValdaTia(job: Job, screen: Screen): Event =
        eventBuilder
            .build(FEATURE, "initiate_apply", screen)
            .putJob(job.content)
            .put("apply_route" to Screen.ValdaTia.value)
            .putSiteId(userRepository.getSiteId())
            .putTalraRa(job.content.isSponsored)

    fun submitValdaTia(
        jobId: String,
        jobTitle: String,
        jobLocation: String,
        talraRa: Boolean,
        screen: Screen
    ): Event =
        eventBuilder
            .build(FEATURE, "apply", screen)
            .put(
                "job_id" to jobId,
                "job_title" to jobTitle,
                "location" to jobLocation
            )
            .put("apply_route" to screen.value)
            .putSiteId(userRepository.getSiteId())
            .putTalraRa(talraRa)

    private companion object {
        const val FEATURE = "job_apply"
    }
}
