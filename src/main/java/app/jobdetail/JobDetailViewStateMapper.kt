/*
 * Builds the job detail screen state from loading results. mapState turns an error into an error
 * view, Success into a loading state, and Loaded data into header, description and related-search
 * items plus button flags. withSalaryRange is then applied to an existing state to slot a salary
 * bar graph into its item list, ahead of the related searches when there are any. Bars get short
 * labels such as "$35k", and the highlighted bar's label becomes the graph subtitle.
 */
package app.jobdetail

import app.html.parseHtml
import app.joblist.ErrorStateMapper
import app.jobs2.JobContent
import app.network.api.Result
import app.salary.view.SalaryInfoViewState
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.ng.domain.JobDetail
import com.dorvodex.android.sgjobsdb.R
import jobdetail.JobDetailData
import jobdetail.JobDetailItem
import jobdetail.JobDetailViewState
import salary.SalaryDistribution
import salary.SalaryRange
import salary.SalaryType
import salary.SalaryDetails
import salary.SalaryGrouping
import androidx.compose.ui.unit.Dp
import javax.inject.Inject
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

class JobDetailViewStateMapper @Inject constructor(private val errorViewStateMapper: ErrorStateMapper) {
    companion object

    /**
     * Quick-apply jobs show Applied or Quick apply depending on whether the user already applied;
     * every other job gets the show-original-job label.
     */
    private fun buttonLabelRes(isQuickApply: Boolean, isQuickApplied: Boolean): Int {
        return when (isQuickApply) {
            true -> applyLabelRes(isQuickApplied)
            false -> R.string.job_detail_show_original_job
        }
    }

    /**
     * Produces exactly three items in order: header, description header, then the description HTML
     * parsed to styled text; a null description yields empty text.
     */
    private fun buildJobItems(jobContent: JobContent): List<JobDetailItem> {
        with(jobContent) {
            val jobHeader = JobDetailItem.JobHeader(
                isExpired,
                title,
                employer,
                location,
                workType,
                salary.orEmpty()
            )
            val descriptionHeader = JobDetailItem.JobDescriptionHeader(listedDate, advertiser)
            val descriptionContent = JobDetailItem.JobDescriptionContent(fullDescription.orEmpty().parseHtml())
            return listOf(jobHeader, descriptionHeader) + descriptionContent
        }
    }

    /**
     * With no related searches the result is empty; otherwise EmptyDetail leads the list, e.g. two
     * searches give [EmptyDetail, R1, R2], and that marker is the anchor insertSalaryGraph looks
     * for.
     */
    private fun buildRelatedItems(jobDetail: JobDetail): List<JobDetailItem> =
        jobDetail.relatedSearches.map { JobDetailItem.RelatedSearch(it) }.toList().let {
            when {
                it.isEmpty() -> listOf()
                else -> listOf(JobDetailItem.EmptyDetail) + it
            }
        }

    private fun formatSalaryLabel(
        salaryRange: SalaryRange,
        salary: SalaryDistribution,
        index: Int,
        locale: String = "au"
    ): String {
        /**
         * Mid-points of salary range are calculated as an average of Salary Min and Max figures of the salary band.
         *
         * For example: a band of $30,000-39,999 gives $35,000
         *
         * The last bar on the graph shows the salary MAX as it is. (e.g. $150,000 in case of $100,000-149,999 band)
         *
         * The first bar on the graph shows the salary MIN as it is.
         */
        val salaryAmount = when {
            // The first bar always uses salaryMin and the last uses salaryMax, so a single-bar
            // distribution shows salaryMin; middle bars use the band midpoint.
            index == 0 ->
                salaryRange.salaryMin
            salaryRange.distribution.size == index + 1 ->
                salaryRange.salaryMax
            else -> ((salary.lowerBound + salary.upperBound) / 2)
        }
        // Only the last bar of an open-ended range gets a "+" suffix, e.g. "$150k+".
        val suffix = salaryRange.isSalaryMaxOpen
            .takeIf { it && salaryRange.distribution.size == index + 1 }
            ?.let { "+" }
            ?: ""

        // Amounts under 1000 print in full, e.g. "$800"; larger ones are divided by the power of
        // 1000 given by the integer part of log base 1000, and the matching letter is appended:
        // 35000 gives a ratio of about 1.52, index 1, 35000 / 1000 = 35, so "$35k".
        val letter = salaryAmount.takeIf { it < 1000 }?.let { "$" + it } ?: run {
            val double = salaryAmount.toDouble()
            val idx = (ln(double) / ln(1000.0)).toInt()
            val format = "$%s%c"
            String.format(format, (double / 1000.0.pow(idx.toDouble())).roundToInt(), "kMGTPE"[idx - 1])
        }

        return letter + suffix
    }

    private fun buildSalaryGraph(salaryRange: SalaryRange): JobDetailItem.SalaryGraphView {
        val subtitleId = R.string.jobDetails_salaryGraph_header_subtitle_suffix_year
        // Only HOURLY ranges use the per-hour suffix; every other type falls back to the per-year
        // one.
        val per = salaryRange.salaryInfo.salaryType.let {
            if (it == SalaryType.HOURLY) {
                R.string.jobDetails_salaryGraph_header_subtitle_suffix_hour
            } else {
                subtitleId
            }
        }
        // The subtitle names the label of the highlighted band, e.g. "Most jobs pay $35k".
        val highlightedIndex = salaryRange.distribution.indexOfFirst { it.highlighted }
        // With no highlighted band, indexOfFirst returns -1, getOrNull gives null and the subtitle
        // becomes empty.
        val subtitle = salaryRange.distribution.getOrNull(highlightedIndex)
            ?.let { formatSalaryLabel(salaryRange, it, highlightedIndex) }.orEmpty()
        val header = SalaryDetails(
            salaryRange.salaryInfo.roleTitle, subtitle, per
        )
        // Bar heights scale normalizedSize by 100 dp, so 0.5 becomes a 50 dp bar.
        val graphBars =
            salaryRange.distribution.mapIndexed { index, salary ->
                SalaryGrouping(
                    formatSalaryLabel(salaryRange, salary, index),
                    Dp(salary.normalizedSize.times(100).toFloat()),
                    salary.highlighted
                )
            }
        return JobDetailItem.SalaryGraphView(SalaryInfoViewState(header, graphBars))
    }

    private fun insertSalaryGraph(
        listOfJobDetailItems: MutableList<JobDetailItem>,
        salaryGraph: JobDetailItem.SalaryGraphView
    ) {
        when {
            // make sure that salary range is not within recommended list
            listOfJobDetailItems.contains(JobDetailItem.EmptyDetail) -> {
                // indexOf finds the first EmptyDetail, and inserting at its index pushes that
                // marker and the related searches down, so the graph sits just above them.
                val emptyDetailItemIndex = listOfJobDetailItems.indexOf(JobDetailItem.EmptyDetail)
                listOfJobDetailItems.add(emptyDetailItemIndex, salaryGraph)
            }
            // otherwise append to the end
            else -> listOfJobDetailItems.add(salaryGraph)
        }
    }

    private fun applyLabelRes(isApplied: Boolean): Int {
        return when (isApplied) {
            true -> R.string.applied
            false -> R.string.quick_apply
        }
    }

    fun withSalaryRange(
        currentJobDetailViewState: JobDetailViewState,
        salaryRange: SalaryRange
    ): JobDetailViewState {
        // UNIDENTIFIED salary types return the state unchanged. Otherwise the item list is copied,
        // so the incoming state is not mutated, and each call adds one more graph.
        if (salaryRange.salaryInfo.salaryType != SalaryType.UNIDENTIFIED) {
            val listOfJobDetailItems = currentJobDetailViewState.jobDetail.toMutableList()
            val item = buildSalaryGraph(salaryRange)
            insertSalaryGraph(listOfJobDetailItems, item)
            return currentJobDetailViewState.copy(jobDetail = listOfJobDetailItems)
        }
        return currentJobDetailViewState
    }

    private fun mapErrorState(
        input: Result.Error<JobDetailData>,
        refresh: () -> Unit,
        dismiss: () -> Unit
    ): JobDetailViewState {
        // The error cause is classified first, then handed with the refresh and dismiss callbacks
        // to the error mapper; sharing and the footer stay off.
        val errorType = errorViewStateMapper.map(input.cause.mapToErrorType(), refresh, dismiss)
        return JobDetailViewState(
            errorType = errorType,
            loading = false,
            isShareEnabled = false,
            isFooterVisible = false
        )
    }

    private fun loadingState(): JobDetailViewState {
        return JobDetailViewState(
            errorType = null,
            loading = true,
            isShareEnabled = false,
            isFooterVisible = false
        )
    }

    fun mapState(
        input: Result<JobDetailData>,
        refreshAction: () -> Unit,
        dismissAction: () -> Unit
    ): JobDetailViewState {
        // Success carries no job data here and is shown as loading; only Loaded produces content.
        return when (input) {
            is Result.Error -> mapErrorState(input, refreshAction, dismissAction)
            is Result.Success -> loadingState()
            is Result.Loaded -> {
                // A Loaded result with a null value throws here.
                val data = input.value!!
                val jobDetail = data.jobDetail
                val job = jobDetail.job
                val content = job.content
                val userParam = job.userParam
                val quickApply = content.isQuickApply
                val isSaved = userParam.isSaved
                val quickApplied = userParam.userEngagementState
                // Sharing needs both a non-blank title and a non-null, non-blank share link.
                val isShareEnabled = !content.title.isBlank() && !content.shareLink.isNullOrBlank()
                // Expired jobs can never be applied to; quick-apply jobs are also disabled once
                // the engagement state reports applied.
                val isApplyEnabled = when {
                    quickApply -> !content.isExpired && !quickApplied.isApplied()
                    else -> !content.isExpired
                }
                val allItems = buildJobItems(content) + buildRelatedItems(jobDetail)
                val applyButtonRes =
                    buttonLabelRes(quickApply, quickApplied.isApplied())
                JobDetailViewState(
                    isSaved = isSaved,
                    isQuickApply = quickApply,
                    isShareEnabled = isShareEnabled,
                    isApplyEnabled = isApplyEnabled,
                    isFooterVisible = true,
                    applyText = applyButtonRes,
                    jobDetail = allItems
                )
            }
        }
    }
}
