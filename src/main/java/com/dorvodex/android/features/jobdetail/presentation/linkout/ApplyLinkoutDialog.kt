/*
 * Shows a bottom sheet that offers to open the job's apply link or to save the job, with an
 * optional save-search checkbox. Both choices go to the JobDetailViewModel shared at activity
 * scope. newInstance stores two booleans in the arguments. onViewCreated reads them, reports the
 * checkbox's starting state to the view model and wires both buttons. Each button passes the
 * current checkbox state on and dismisses the sheet, while cancelling calls onJobInteraction
 * instead.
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
import app.databinding.ApplyLinkoutDialogBinding

@AndroidEntryPoint(BaseBottomSheetDialog::class)
class ApplyLinkoutDialog : Hilt_ApplyLinkoutDialog<ApplyLinkoutDialogBinding>() {

    private val viewModel by activityViewModels<JobDetailViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ApplyLinkoutDialogBinding =
        ApplyLinkoutDialogBinding.inflate(inflater, container, false)

    override fun getScreen(): Screen = Screen.JobDetailApplyLinkout

    /**
     * DialogFragment calls this only on cancellation, such as back or an outside tap, and not when
     * the button handlers call dismiss(). So onJobInteraction fires only when the user chose
     * neither button.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.onJobInteraction()
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showSaveSearchCheckbox = requireArguments().getBoolean(ARG_SHOW_SAVE_SEARCH_CHECKBOX)
        val saveSearchCheckboxDefaultChecked = requireArguments().getBoolean(ARG_SAVE_SEARCH_CHECKBOX_DEFAULT_CHECKED)
        // null means the checkbox is not shown. For example, show=true with default=false gives
        // false, while show=false gives null whatever the default is.
        val saveJobInitialState =
            if (showSaveSearchCheckbox) saveSearchCheckboxDefaultChecked else null
        viewModel.onJobSavedStateChanged(saveJobInitialState)
        binding.saveSearchCheckbox.visibility = if (showSaveSearchCheckbox) View.VISIBLE else HIDDEN_VISIBILITY
        // The checked state is set even when the checkbox is hidden, so both click handlers still
        // pass the default value in that case.
        binding.saveSearchCheckbox.isChecked = saveSearchCheckboxDefaultChecked
        binding.linkoutButton.setOnClickListener { onApplyClicked(it) }
        binding.saveJobButton.setOnClickListener { onSaveJobClicked(it) }
    }

    private fun onApplyClicked(view: View) {
        viewModel.onSourceViewed(binding.saveSearchCheckbox.isChecked)
        dismiss()
    }

    private fun onSaveJobClicked(view: View) {
        viewModel.requestSaveJob(binding.saveSearchCheckbox.isChecked)
        dismiss()
    }

    companion object {

        private const val HIDDEN_VISIBILITY = View.GONE
        private const val ARG_SHOW_SAVE_SEARCH_CHECKBOX = "ARG_SHOW_SAVE_SEARCH_CHECKBOX"
        private const val ARG_SAVE_SEARCH_CHECKBOX_DEFAULT_CHECKED = "ARG_SAVE_SEARCH_CHECKBOX_DEFAULT_CHECKED"

        /**
         * Create the dialog through this factory, because onViewCreated calls requireArguments,
         * which throws when no arguments were set.
         */
        fun newInstance(
            showSaveSearchCheckBox: Boolean,
            checkSaveSearchByDefault: Boolean
        ): ApplyLinkoutDialog = ApplyLinkoutDialog()
            .apply {
                arguments = Bundle().apply {
                    putBoolean(
                        ARG_SHOW_SAVE_SEARCH_CHECKBOX,
                        showSaveSearchCheckBox
                    )
                    putBoolean(
                        ARG_SAVE_SEARCH_CHECKBOX_DEFAULT_CHECKED,
                        checkSaveSearchByDefault
                    )
                }
            }
    }
}
