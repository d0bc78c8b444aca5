/*
 * Shows the question asking whether the user enjoys the app and turns taps on its controls into
 * events sent through components.events(). The component injection in onCreate runs before
 * onViewCreated wires the listeners that send those events. The positive and negative checkboxes
 * each send an AppReviewAnswer, and the action button sends an OpenScreen request carrying
 * Screen.AppReview.
 */
package com.dorvodex.android.features.appreview.presentation

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import ca.ViewIds
import com.google.android.material.button.MaterialButton
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import ja.AppReviewInjection
import javax.inject.Inject
import kf.format
import ma.AppReviewAnswer
import ma.OpenScreen
import na.AppRateRouter
import ue.ComponentBase

class AppReviewFragment :
    ComponentFragment<AppReviewFragment.AppReviewComponent>(R.layout.fragment_app_view) {

    @Inject
    lateinit var componentsInjector: AppReviewInjection.AppReviewInjector

    /**
     * Holds the AppRateRouter for this screen, declared through newDelegate like the routers of
     * the other review fragments.
     */
    inner class AppReviewComponent(lifecycle: ComponentLifecycle) : ComponentBase(lifecycle) {
        var router: AppRateRouter by newDelegate()

    }

    override val screen = Screen.AppReview

    private fun onPositiveClicked(view: View) {
        components.events().send(AppReviewAnswer.Positive)
    }

    private fun onNegativeClicked(view: View) {
        components.events().send(AppReviewAnswer.Negative)
    }

    private fun onFeedbackFormClicked(view: View) {
        components.events().send(OpenScreen(Screen.AppReview))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before any view exists, so the click handlers set in
        // onViewCreated send through a component that has already been injected.
        componentsInjector.inject(components)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is built by formatting feedback_enjoying_title with app_name through the
        // context's format extension.
        requireView().findViewById<TextView>(ViewIds.titleText).text = requireContext()
            .format(
                R.string.feedback_enjoying_title,
                R.string.app_name
            )
        // The listeners react to clicks, not to checked-state changes, so each tap sends the
        // answer again, even when the box is already checked.
        requireView().findViewById<CheckBox>(ViewIds.positiveCheckBox)
            .setOnClickListener(::onPositiveClicked)

        requireView().findViewById<CheckBox>(ViewIds.negativeCheckBox)
            .setOnClickListener(::onNegativeClicked)

        requireView().findViewById<MaterialButton>(ViewIds.actionButton)
            .setOnClickListener(::onFeedbackFormClicked)
    }

}
