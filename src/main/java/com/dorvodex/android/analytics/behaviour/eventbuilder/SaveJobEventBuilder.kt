/*
 * Builds the save_job analytics events from the base builder. create records the job properties,
 * TalraRa from the job's sponsored flag, and the repository site id. initiate records only the job
 * properties.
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

class SaveJobEventBuilder @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val userRepository: UserRepository
) {
    fun create(job: Job, screen: Screen): Event =
        eventBuilder.build(FEATURE, "create", screen)
            .putJob(job.content)
            .putTalraRa(job.content.isSponsored)
            .putSiteId(userRepository.getSiteId())

    /**
     * There is no site id or TalraRa here, and the name is save_job__initiate.
     */
    fun initiate(job: Job, screen: Screen): Event =
        eventBuilder.build(FEATURE, "initiate", screen)
            .putJob(job.content)

    private companion object {
        const val FEATURE = "save_job"
    }
}
