/*
 * Converts domain jobs into job-card data and, for a list view model, into card view states whose
 * callbacks are bound to each job's id. mapJobs rebuilds the cards from the view model's jobs and
 * carries one-click-apply state over from the matching current jobItems entry. updateJobState
 * flips the loading flag on one card. showActions decides whether cards offer one-click apply, and
 * freshness badges follow the user's engagement state.
 */
package app.joblist

import com.dorvodex.android.features.common.presentation.viewmodel.JobListViewModel
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.UserEngagementState
import com.dorvodex.android.sgjobsdb.R
import app.feature.FeatureConfig
import evleren.view.JobViewState
import app.search.domain.SearchResultItem
import app.search.domain.StringResolver
import app.jobs2.JobContent
import app.jobs2.UserJobParam
import app.myjobs.screen.Badge
import app.myjobs.screen.FreshnessBadgeViewState
import app.myjobs.screen.JobCardData
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * showActions is assisted, so each caller picks it per instance while the other two dependencies
 * come from injection.
 */
class JobListItemMapper @AssistedInject constructor(
    private val resources: StringResolver,
    private val config: FeatureConfig,
    @Assisted private val showActions: Boolean
) {

    private fun buildTags(jobContent: JobContent): List<Badge> {
        val tags = mutableListOf<Badge>()
        // The quick-apply tag is added only while the feature flag is off.
        if (jobContent.isQuickApply && !config.isEnabled) {
            tags += Badge(
                resources.getString(R.string.quick_apply_caps),
                Badge.BadgeType.FEATURE
            )
        }
        // Splits on exactly comma-space: "Full time, Contract" gives two badges, an empty workType
        // yields one blank piece that the filter drops, and "Full time,Contract" stays one badge.
        tags += jobContent.workType.split(", ")
            .filter { it.isNotBlank() }
            .map { Badge(it, Badge.BadgeType.JOB_RELATED) }
        if (!jobContent.salary.isNullOrEmpty()) {
            tags += Badge(jobContent.salary, Badge.BadgeType.JOB_RELATED)
        }
        return tags
    }

    private fun JobContent.toListingItem(
        userJobParam: UserJobParam,
        showFreshness: Boolean
    ): JobCardData {
        // listedDate must be non-null here, or the !! throws. The apply block exists only for
        // quick-apply jobs when showActions is true, always starting with isLoading false, and
        // isApplied reflects an Applied engagement state.
        return JobCardData(
            id = id,
            title = title,
            employer = employer,
            location = location,
            isSaved = userJobParam.isSaved,
            freshnessBadgeViewState = if (showFreshness) badgeFor(userJobParam) else null,
            isExpired = isExpired,
            badges = buildTags(this),
            jobDate = JobCardData.JobDate(listedDate!!, JobCardData.JobDate.JobDateType.LISTED),
            isSponsored = isSponsored,
            advertiser = advertiser,
            apply = if (isQuickApply && showActions) JobCardData.OneClickApply(
                isLoading = false,
                isApplied = userJobParam.userEngagementState == UserEngagementState.Applied
            ) else null
        )
    }

    /**
     * Unknown gives no badge, and New carries no timestamp, while the other states pass along when
     * the state last changed.
     */
    fun badgeFor(userJobParam: UserJobParam): FreshnessBadgeViewState? = when (userJobParam.userEngagementState) {
        UserEngagementState.Unknown -> null
        UserEngagementState.New -> FreshnessBadgeViewState(
            badge = Badge(resources.getString(R.string.badge_new), Badge.BadgeType.NEW)
        )

        UserEngagementState.Seen -> FreshnessBadgeViewState(
            badge = Badge(resources.getString(R.string.badge_seen), Badge.BadgeType.DEFAULT),
            updatedAt = userJobParam.userEngagementStateUpdatedAt
        )

        UserEngagementState.Opened -> FreshnessBadgeViewState(
            badge = Badge(resources.getString(R.string.badge_viewed), Badge.BadgeType.DEFAULT),
            updatedAt = userJobParam.userEngagementStateUpdatedAt
        )

        UserEngagementState.StartedApplication -> FreshnessBadgeViewState(
            badge = Badge(resources.getString(R.string.badge_started_applying), Badge.BadgeType.SUCCESS),
            updatedAt = userJobParam.userEngagementStateUpdatedAt
        )

        UserEngagementState.Applied -> FreshnessBadgeViewState(
            badge = Badge(resources.getString(R.string.badge_applied), Badge.BadgeType.SUCCESS),
            updatedAt = userJobParam.userEngagementStateUpdatedAt
        )
    }

    fun mapJob(job: Job, showFreshness: Boolean = true): JobCardData {
        return job.content.toListingItem(job.userParam, showFreshness)
    }

    /**
     * Only the item's primaryJob is shown, always with a freshness badge.
     */
    fun mapSearchResult(searchResultItem: SearchResultItem): JobCardData {
        val job = searchResultItem.primaryJob
        return job.content.toListingItem(job.userParam, showFreshness = true)
    }

    private fun buildJobItem(
        job: Job,
        onSaveJob: () -> Unit,
        onLoadJobDetail: () -> Unit,
        onJobApply: (() -> Unit)?
    ): JobViewState {
        val jobData = mapJob(job)
        return JobViewState(
            jobData = jobData,
            onSaveJob = onSaveJob,
            onLoadJobDetail = onLoadJobDetail,
            onJobApply = onJobApply,
        )
    }

    /**
     * Returns a new list built from the view model's current items. Only the card with a matching
     * id gets its apply block's isLoading replaced, and a card without an apply block stays
     * unchanged.
     */
    fun updateJobState(
        viewModel: JobListViewModel,
        jobId: String,
        isLoading: Boolean
    ): List<JobViewState> = viewModel.jobItems.map {
        if (it.jobData.id == jobId) {
            val apply = it.jobData.apply?.copy(isLoading = isLoading)
            it.copy(jobData = it.jobData.copy(apply = apply))
        } else it
    }

    fun mapJobs(viewModel: JobListViewModel): List<JobViewState> {
        return viewModel.jobs.map { job ->
            val onSaveJob = { viewModel.onToggleSaveJob(job.id) }
            val onLoadJobDetail = { viewModel.viewJob(job.id) }
            // Without actions no apply callback is bound, matching the null apply block
            // toListingItem builds in that case.
            val onJobApply = if (showActions) {
                { viewModel.applyJob(job.id) }
            } else null
            // A fresh card's apply block always has isLoading false, so below the loading flag
            // effectively comes from the previous card. isApplied stays true once either the old
            // card or the engagement state says applied. Example: an old card with isLoading true
            // and isApplied false, for a job now Applied, gives isLoading true and isApplied true.
            var jobItem = buildJobItem(
                job = job,
                onSaveJob = onSaveJob,
                onLoadJobDetail = onLoadJobDetail,
                onJobApply = onJobApply
            )
            // Carry over the apply state of the item previously shown for this job
            viewModel.jobItems.firstOrNull { it.jobData.id == job.id }?.jobData?.apply?.takeIf { jobItem.jobData.apply != null }?.let {
                // Matched by id, not by index, so the carried state follows the job even when
                // it moves to a different position.
                jobItem = jobItem.copy(
                    jobData = jobItem.jobData.copy(
                        apply = it.copy(
                            isApplied = it.isApplied || job.userParam.userEngagementState == UserEngagementState.Applied,
                            isLoading = it.isLoading || jobItem.jobData.apply?.isLoading == true
                        )
                    )
                )
            }
            jobItem
        }
    }
}
