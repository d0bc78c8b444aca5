/*
 * Builds the job_detail analytics events, such as viewing a job, sharing it, and showing or
 * dismissing the apply link-out and apply-return pop-ups. Every method starts from the base
 * builder with the job_detail feature and the given screen, then chains job properties. share,
 * viewJob and viewOrApply also add the repository site id and the job's sponsored flag as TalraRa.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import app.search.domain.UserRepository
import javax.inject.Inject
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.putApplicationStatus
import com.dorvodex.android.analytics.behaviour.putJob
import com.dorvodex.android.analytics.behaviour.putJobAdsType
import com.dorvodex.android.analytics.behaviour.putTalraRa
import com.dorvodex.android.analytics.behaviour.putPopUpSequence
import com.dorvodex.android.analytics.behaviour.putSiteId
import com.dorvodex.android.analytics.behaviour.putSourcePage
import com.dorvodex.android.analytics.behaviour.putUser
import com.dorvodex.android.analytics.behaviour.putViewAction
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage

class JobDetailEventBuilder @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val userRepository: UserRepository
) {
    /**
     * This is the only event here that carries the user tracking id, which is added after the job
     * properties.
     */
    fun confirmApply(screen: Screen, job: Job, userTrackingId: String): Event =
        eventBuilder.build(FEATURE, "confirm_apply", screen)
            .putJob(job.content)
            .putUser(userTrackingId)

    fun dismissApplyLinkout(screen: Screen, job: Job): Event =
        eventBuilder.build(FEATURE, "dismiss_apply_linkout", screen)
            .putJob(job.content)

    fun dismissApplyReturn(screen: Screen, job: Job): Event =
        eventBuilder.build(FEATURE, "dismiss_apply_return", screen)
            .putJob(job.content)

    fun share(screen: Screen, job: Job): Event =
        eventBuilder.build(FEATURE, "share", screen)
            .putJob(job.content)
            .putSiteId(userRepository.getSiteId())
            .putTalraRa(job.content.isSponsored)

    /**
     * popUpSequence is passed unchanged to putPopUpSequence. saveSearchInitialValue has three
     * states: true adds save_search_initial_value=checked, false adds unchecked, and null adds no
     * key at all.
     */
    fun showApplyLinkout(
        screen: Screen,
        job: Job,
        popUpSequence: Int,
        saveSearchInitialValue: Boolean?
    ): Event =
        eventBuilder.build(FEATURE, "show_apply_linkout", screen)
            .putJob(job.content)
            .putPopUpSequence(popUpSequence)
            .apply {
                if (saveSearchInitialValue != null) put(
                    ("save_search_initial_value" to when {
                        saveSearchInitialValue -> "checked"
                        else -> "unchecked"
                    })
                )
            }

    fun showApplyReturn(screen: Screen, job: Job, popUpSequence: Int): Event =
        eventBuilder.build(FEATURE, "show_apply_return", screen)
            .putJob(job.content)
            .putPopUpSequence(popUpSequence)

    /**
     * This is the fullest event in the file. Besides the job and ads-type properties, it records
     * the view action derived from the whole job, where the view came from, and the user's
     * application status taken from job.userParam.
     */
    fun viewJob(job: Job, sourcePage: SourcePage, screen: Screen): Event =
        eventBuilder.build(FEATURE, "view_job", screen)
            .putJob(job.content)
            .putJobAdsType(job.content)
            .putViewAction(job)
            .putSourcePage(sourcePage)
            .putApplicationStatus(job.userParam.applicationStatus)
            .putSiteId(userRepository.getSiteId())
            .putTalraRa(job.content.isSponsored)

    /**
     * The payload is the same as share apart from the action, which gives the name
     * job_detail__view_or_apply.
     */
    fun viewOrApply(screen: Screen, job: Job): Event =
        eventBuilder.build(FEATURE, "view_or_apply", screen)
            .putJob(job.content)
            .putSiteId(userRepository.getSiteId())
            .putTalraRa(job.content.isSponsored)

    private companion object {
        const val FEATURE = "job_detail"
    }
}
