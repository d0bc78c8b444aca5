/*
 * Shows a bottom-sheet prompt asking whether the user enjoys the app and passes each answer to
 * AppReviewViewModel. Button taps and cancellation go to the view model, which replies through
 * navigationEvents. navigate then either just closes the sheet, or closes it and asks
 * InAppReviewLauncher for a review. reviewHandler is assigned at the end of onViewCreated, so it
 * must be set before a RateApp event is handled.
 */
package com.dorvodex.android.features.appreview.presentation

import analytics.ReviewCancelReason
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dorvodex.android.features.common.presentation.BaseBottomSheetDialog
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ReviewDialogBinding
import extensions.getFormattedStringFromIds
import app.review.InAppReviewLauncher
import app.sentiment.Polarity

@AndroidEntryPoint(BaseBottomSheetDialog::class)
class AppReviewDialog : Hilt_AppReviewDialog<ReviewDialogBinding>() {
    private val viewModel: AppReviewViewModel by viewModels()
    override fun getScreen() = Screen.AppReview
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReviewDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle means events are delivered only while the dialog's
        // view is alive.
        viewModel.navigationEvents.observe(viewLifecycleOwner, ::navigate)
        binding.run {
            titleView.text = requireContext().getFormattedStringFromIds(R.string.feedback_enjoying_title, R.string.app_name)
            yesButton.setOnClickListener { viewModel.onRateApp(Polarity.Positive) }
            noButton.setOnClickListener { viewModel.onRateApp(Polarity.Negative) }
            // Choosing "not now" is logged as a postponement, while a back press or outside tap
            // goes through onCancel as Cancelled.
            notNowButton.setOnClickListener { viewModel.postpone(Screen.AppReview) }
        }

        reviewHandler = InAppReviewLauncher(requireActivity(), viewModel)
    }

    /**
     * Only a user cancel reaches this method; the dismiss() calls in navigate do not trigger it,
     * so rating answers are not also logged as cancels.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancel(ReviewCancelReason.Cancelled, Screen.AppReview)
    }

    private lateinit var reviewHandler: InAppReviewLauncher

    /**
     * A positive rating closes the sheet first and then requests the review.
     */
    private fun navigate(event: AppReviewViewModel.NavigationEvent) {
        when (event) {
            AppReviewViewModel.NavigationEvent.Dismiss -> dismiss()
            AppReviewViewModel.NavigationEvent.RateApp -> {
                dismiss()
                requestReview()
            }
        }
    }

    private fun requestReview() {
        reviewHandler.requestReview()
    }
}
