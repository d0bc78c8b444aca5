/*
 * Supplies ready-made composable lambdas for the match screen. Two lambdas fill button content
 * slots with localized labels. Two preview lambdas build a JobMatchViewState whose body is Matches
 * and whose callbacks all do nothing. Each preview then renders EvleRenScreen with an error
 * snackbar and a UTC system clock. Because both previews call viewModel(), the composition must
 * provide a ViewModelStoreOwner, or the lookup fails.
 */
package evleren.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.myjobs.screen.Badge
import app.myjobs.screen.FreshnessBadgeViewState
import app.myjobs.screen.JobCardData
import app.snackbar.SnackBarMessage
import app.theme.tonedColor
import com.dorvodex.android.features.common.presentation.viewmodel.JobListViewModel
import com.dorvodex.android.sgjobsdb.R
import java.time.Clock
import java.time.Instant

/**
 * Holding the lambdas as vals on one object lets callers pass the same instances straight into
 * content parameters, with no wrapper functions.
 */
object JobMatchComposables {
    /**
     * The RowScope receiver matches a Row-based content slot such as a Material Button's, so this
     * can be passed directly as button content. The reset label takes the theme's tonedColor
     * instead of the default content color.
     */
    val resetButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.evleRen_wizard_matches_header_reset),
            color = MaterialTheme.colors.tonedColor
        )
    }

    /**
     * The label has no explicit color, so it inherits whatever content color the enclosing button
     * provides.
     */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.evleRen_wizard_empty_contentSearch)
        )
    }

    /**
     * Renders the Matches body with an empty job list, so the screen appears with no cards. The
     * snackbar's trailing lambda is an empty action. The JobListViewModel is passed as the
     * impression dispatcher.
     */
    val previewScreen: @Composable () -> Unit = {
        val jobMatchViewState = JobMatchViewState(
            common = CommonState({}, {}, {}),
            viewBody = JobMatchViewState.ViewBody.Matches(ActionWrapper({}))
        )

        val clock = Clock.systemUTC()

        EvleRenScreen(
            state = jobMatchViewState,
            jobViewState = emptyList(),
            snackBarMessage = SnackBarMessage(
                R.string.profile_createEdit_createUpdate_error,
                type = SnackBarMessage.MessageType.Error
            ) {},
            impressionDispatcher = viewModel<JobListViewModel>(),
            clearTrackingId = {},
            clock = clock
        )
    }

    /**
     * Renders the same Matches state with two sample cards. The cards differ only in isSaved
     * (false, then true) and in advertiser (null, then "Sample Board"), so both saved states and
     * the optional advertiser line are visible together. The freshness and listed dates come from
     * Instant.now() when the lambda runs, so each card's date equals the moment of composition and
     * is read again on recomposition.
     */
    val previewWithStates: @Composable () -> Unit = {
        val jobMatchViewState = JobMatchViewState(
            common = CommonState({}, {}, {}),
            viewBody = JobMatchViewState.ViewBody.Matches(ActionWrapper({}))
        )

        val snackBarMessage = SnackBarMessage(
            R.string.profile_createEdit_createUpdate_error,
            type = SnackBarMessage.MessageType.Error
        ) {
        }

        val clock = Clock.systemUTC()

        EvleRenScreen(
            state = jobMatchViewState,
            jobViewState = listOf(
                JobViewState(
                    jobData = JobCardData(
                        id = "job_id",
                        title = "Administration Assistant",
                        employer = "The Department of Customer Service",
                        location = "Brisbane / Brisbane QLD",
                        freshnessBadgeViewState = FreshnessBadgeViewState(
                            badge = Badge(
                                label = "New",
                                type = Badge.BadgeType.NEW
                            ),
                            updatedAt = Instant.now()
                        ),
                        isExpired = false,
                        badges = listOf(
                            Badge(
                                label = "Quick Apply",
                                type = Badge.BadgeType.FEATURE
                            )
                        ),
                        jobDate = JobCardData.JobDate(
                            date = Instant.now(),
                            type = JobCardData.JobDate.JobDateType.LISTED
                        ),
                        isSaved = false,
                        isSponsored = false,
                        advertiser = null
                    ),
                    onSaveJob = {},
                    onLoadJobDetail = {},
                    onJobApply = {}
                ),
                JobViewState(
                    jobData = JobCardData(
                        id = "job_id",
                        title = "Administration Assistant",
                        employer = "The Department of Customer Service",
                        location = "Brisbane / Brisbane QLD",
                        freshnessBadgeViewState = FreshnessBadgeViewState(
                            badge = Badge(
                                label = "New",
                                type = Badge.BadgeType.NEW
                            ),
                            updatedAt = Instant.now()
                        ),
                        isExpired = false,
                        badges = listOf(
                            Badge(
                                label = "Quick Apply",
                                type = Badge.BadgeType.FEATURE
                            )
                        ),
                        jobDate = JobCardData.JobDate(
                            date = Instant.now(),
                            type = JobCardData.JobDate.JobDateType.LISTED
                        ),
                        isSaved = true,
                        isSponsored = false,
                        advertiser = "Sample Board"
                    ),
                    onSaveJob = {},
                    onLoadJobDetail = {},
                    onJobApply = {}
                )
            ),
            snackBarMessage = snackBarMessage,
            impressionDispatcher = viewModel<JobListViewModel>(),
            clearTrackingId = {},
            clock = clock
        )
    }
}
