/*
 * Shows a bottom sheet with a did-apply button and a save-job button, and reports the outcome to
 * the JobDetailViewModel shared at activity scope. Each view creation calls onJobBookmarked. Each
 * button calls its own view model method and then dismisses the sheet, while cancelling calls
 * onJobShared instead.
 */
package com.dorvodex.android.features.jobdetail.presentation.linkout

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dorvodex.android.features.common.presentation.BaseBottomSheetDialog
import com.dorvodex.android.features.jobdetail.presentation.JobDetailViewModel
import com.dorvodex.android.ng.domain.Screen
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ApplyReturnDialogBinding

@AndroidEntryPoint(BaseBottomSheetDialog::class)
class ApplyReturnDialog : Hilt_ApplyReturnDialog<ApplyReturnDialogBinding>() {

    private val viewModel by activityViewModels<JobDetailViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ApplyReturnDialogBinding =
        ApplyReturnDialogBinding.inflate(inflater, container, false)

    override fun getScreen(): Screen = Screen.JobDetailApplyReturn

    /**
     * Reached only on cancellation, not when a button calls dismiss(), so a single close triggers
     * either onJobShared or a button's call, never both.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.onJobShared()
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so recreating the view, for example after a
        // configuration change, repeats the call.
        viewModel.onJobBookmarked()
        binding.didApplyButton.setOnClickListener { onContinueClicked(it) }
        binding.saveJobButton.setOnClickListener { onSaveClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        viewModel.onJobImpression()
        dismiss()
    }

    private fun onSaveClicked(view: View) {
        viewModel.requestSaveJob()
        dismiss()
    }
}
