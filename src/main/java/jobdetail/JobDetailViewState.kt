/*
 * Describes what the job detail screen renders: error and loading state, saved, quick-apply,
 * share, apply and footer flags, the apply label resource and the list of detail items.
 */
package jobdetail

import androidx.annotation.StringRes
import composables.ErrorScreenViewState

data class JobDetailViewState(
    val errorType: ErrorScreenViewState? = null,
    val loading: Boolean = false,
    val isSaved: Boolean = false,
    val isQuickApply: Boolean = false,
    val isShareEnabled: Boolean = false,
    val isApplyEnabled: Boolean = false,
    val isFooterVisible: Boolean = false,
    @StringRes val applyText: Int = -1,
    val jobDetail: List<JobDetailItem> = emptyList(),
)
