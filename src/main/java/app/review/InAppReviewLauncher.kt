/*
 * Shows the Google Play in-app review dialog from an Activity and reports to AppReviewViewModel
 * which review path was taken. requestReview asks a ReviewManager for a ReviewInfo, and on success
 * the same manager launches the review flow, while on failure ReviewFallback takes over.
 */
package app.review

import analytics.ReviewType
import android.app.Activity
import com.dorvodex.android.features.appreview.presentation.AppReviewViewModel
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import fallback.ReviewFallback

class InAppReviewLauncher(private val activity: Activity, val viewModel: AppReviewViewModel) {

    /**
     * A new ReviewManager is created on each call and passed on to the callback, which needs that
     * same instance to launch the flow.
     */
    fun requestReview() {
        val manager: ReviewManager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task -> onRequestComplete(manager, this, task) }
    }

    private fun onRequestComplete(
        manager: ReviewManager,
        launcher: InAppReviewLauncher,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(launcher.activity, reviewInfo)
            flow.addOnCompleteListener { flowTask -> onReviewFlowComplete(launcher, flowTask) }
        } else {
            // The in-app review flow could not be requested; hand over to the fallback.
            ReviewFallback.open(
                launcher.activity,
                { launcher.viewModel.trackReviewType(ReviewType.Native) },
                { launcher.viewModel.trackReviewType(ReviewType.Web) })
        }
    }

    /**
     * Records a native review when the flow finishes, whatever its outcome, because the task is
     * never inspected.
     */
    private fun onReviewFlowComplete(launcher: InAppReviewLauncher, task: Task<Void>) {
        launcher.viewModel.trackReviewType(ReviewType.Native)
    }
}
