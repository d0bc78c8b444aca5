/*
 * Shows the screen that asks the user to rate the app in the Play Store and can open a guide.
 * onCreate injects the component, which holds an AppRateRouter. onViewCreated then formats the
 * title and wires two buttons. The rate button sends PlayStoreAction.Rate and the action button
 * sends OpenScreen(Screen.PlayStoreGuide).
 */
package com.dorvodex.android.features.appreview.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ca.ViewIds
import com.google.android.material.button.MaterialButton
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import ja.PlayStoreGuideInjection
import javax.inject.Inject
import kf.format
import ma.OpenScreen
import ma.PlayStoreAction
import na.AppRateRouter
import ue.ComponentBase

class PlayStoreGuideFragment :
    ComponentFragment<PlayStoreGuideFragment.PlayStoreGuideComponent>(R.layout.fragment_play_store_guide) {
    inner class PlayStoreGuideComponent(lifecycle: ComponentLifecycle) : ComponentBase(lifecycle) {
        var router: AppRateRouter by newDelegate()
    }

    @Inject
    lateinit var componentsInjector: PlayStoreGuideInjection.PlayStoreGuideInjector

    override val screen = Screen.AppReview

    private fun onRateClicked(view: View) {
        components.events().send(PlayStoreAction.Rate)
    }

    private fun onShowGuideClicked(view: View) {
        components.events().send(OpenScreen(Screen.PlayStoreGuide))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before onViewCreated attaches the listeners that send through
        // components.
        componentsInjector.inject(components)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The title is built by formatting feedback_review_title with app_name, in the same way
        // AppReviewFragment builds its title.
        requireView().findViewById<TextView>(ViewIds.titleText).setText(
            requireContext().format(
                R.string.feedback_review_title,
                R.string.app_name
            )
        )
        requireView().findViewById<MaterialButton>(ViewIds.rateButton)
            .setOnClickListener(::onRateClicked)
        // Each tap sends a new OpenScreen event, so repeated taps produce repeated requests.
        requireView().findViewById<MaterialButton>(ViewIds.actionButton)
            .setOnClickListener(::onShowGuideClicked)


    }
}
