package app.review

import android.app.Activity
import com.dorvodex.android.features.appreview.presentation.AppReviewViewModel
import fallback.ReviewFallback
import r7.j_2
import r8.a_2
import r8.b_2
import r8.c_2
import reviewtracking.ReviewType

/**
 * Every path records a review type through viewModel.
 */
class InAppReviewLauncher(private val activity: Activity, val viewModel: AppReviewViewModel) {

    fun requestReview() {
        val manager: b_2 = c_2.a(activity)
        val request = manager.b()
        request.c { task -> onRequestComplete(manager, this, task) }
    }

    private fun onRequestComplete(
        manager: b_2,
        launcher: InAppReviewLauncher,
        task: j_2<a_2>
    ) {
        // Otherwise no flow is launched: ReviewFallback.open receives a Native and a Web tracking
        // callback and decides which runs.
        if (task.s()) {
            val reviewInfo = task.o()
            val flow = manager.a(launcher.activity, reviewInfo)
            flow.c { flowTask -> onReviewFlowComplete(launcher, flowTask) }
        } else {
            // The in-app review flow could not be requested; hand over to the fallback.
            ReviewFallback.open(
                launcher.activity,
                { launcher.viewModel.trackReviewType(ReviewType.Native) },
                { launcher.viewModel.trackReviewType(ReviewType.Web) })
        }
    }

    /**
     * The flow task is never read, so Native is recorded however the flow ends.
     */
    private fun onReviewFlowComplete(launcher: InAppReviewLauncher, task: j_2<Void?>) {
        launcher.viewModel.trackReviewType(ReviewType.Native)
    }
}
