/*
 * Shows a dialog that cannot be cancelled and asks the user whether to switch from the country
 * they selected to a detected one. The choice goes to the activity-scoped RouterViewModel. The
 * companion's show() puts both countries into the fragment arguments and shows the dialog inside
 * runIfNotStateSaved. It returns whatever that call yields, which may be null. When the dialog is
 * created, onCreateDialog reads both countries back. The Yes and No buttons each call the view
 * model and then dismiss.
 */
package com.dorvodex.android.features.countryselector.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.dorvodex.android.features.splash.presentation.RouterViewModel
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.presentation.activities.runIfNotStateSaved
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class CountryConfirmationDialog : Hilt_CountryConfirmationDialog() {

    /**
     * Scoped to the host activity, so the answer reaches the same RouterViewModel instance that
     * the activity and its other fragments share.
     */
    private val viewModel by activityViewModels<RouterViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches do not dismiss the dialog, so it closes only through
        // one of the two buttons.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only show() sets these arguments, so building the dialog any other way fails here in
        // requireArguments or in the cast.
        val selectedCountry = requireArguments().getSerializable(ARG_SELECTED_COUNTRY) as Country
        val detectedCountry = requireArguments().getSerializable(ARG_DETECTED_COUNTRY) as Country

        // The format arguments are ordered: the selected country's name fills the first slot and
        // the detected country's name fills the second.
        val message = getString(
            R.string.different_country_detected,
            getString(selectedCountry.nameRes),
            getString(detectedCountry.nameRes),
        )

        // A theme id of 0 makes the builder use the activity's default alert dialog theme.
        return AlertDialog.Builder(requireActivity(), 0)
            .setMessage(message)
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                viewModel.onUseDetectedCountryClicked(detectedCountry)
                dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { _, _ ->
                viewModel.onKeepSelectedCountryClicked()
                dismiss()
            }
            .create()
    }

    companion object {

        fun show(
            activity: FragmentActivity,
            selectedCountry: Country,
            detectedCountry: Country,
        ): CountryConfirmationDialog? {
            val fragmentTag = CountryConfirmationDialog::class.java.name

            return activity.runIfNotStateSaved {
                CountryConfirmationDialog()
                    .apply {
                        // Serializable arguments are restored with the fragment, so onCreateDialog
                        // can rebuild the message after recreation.
                        arguments = Bundle().apply {
                            putSerializable(ARG_SELECTED_COUNTRY, selectedCountry)
                            putSerializable(ARG_DETECTED_COUNTRY, detectedCountry)
                        }
                        show(activity.supportFragmentManager, fragmentTag)
                    }
            }
        }

        private const val ARG_SELECTED_COUNTRY = "selected_country"

        private const val ARG_DETECTED_COUNTRY = "detected_country"
    }
}
