/*
 * Hosts the feedback form screen, where the user writes feedback inside the review dialog. Its
 * component is injected in onCreate. It then builds a FeedbackForm on demand from the fragment
 * view, a soft keyboard manager and the review dialog. The action button sends an OpenScreen
 * request carrying Screen.FeedbackForm.
 */
package com.dorvodex.android.features.appreview.presentation

import android.os.Bundle
import android.view.View
import com.google.android.material.button.MaterialButton
import ca.ViewIds
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import ja.FeedbackFormInjection
import javax.inject.Inject
import ma.OpenScreen
import na.AppRateRouter
import na.FeedkbackFormInteractor
import oa.FeedbackForm
import ue.ComponentBase
import ue.UiContext
import za.SoftKeyboardManager

class FeedbackFormFragment :
    ComponentFragment<FeedbackFormFragment.FeedbackFormComponent>(R.layout.fragment_feedback_form) {

    inner class FeedbackFormComponent(lifecycle: ComponentLifecycle) : ComponentBase(lifecycle) {
        /**
         * Kotlin runs init blocks and property initializers in declaration order, so initialize()
         * runs before the delegated properties below are set up.
         */
        init {
            initialize()
        }

        /**
         * Both are lateinit, and the lazyDelegate blocks below read them, so they must be assigned
         * before those blocks run or Kotlin throws UninitializedPropertyAccessException.
         */
        lateinit var uiContext: UiContext
        lateinit var appReviewDialog: AppReviewDialog

        private val softKeyboardManager by lazyDelegate { SoftKeyboardManager(uiContext, lifecycle) }

        /**
         * Reads the outer fragment's view through requireView(), which throws when the fragment
         * has no view, so feedbackForm can only be built while the view exists.
         */
        val feedbackForm by lazyDelegate {
            FeedbackForm(
                requireView(),
                softKeyboardManager,
                appReviewDialog.requireDialog()
            )
        }

        var appRateInteractor: FeedkbackFormInteractor by newDelegate()
        var router: AppRateRouter by newDelegate()
    }

    @Inject
    lateinit var componentsInjector: FeedbackFormInjection.FeedbackFormInjector

    override val screen = Screen.FeedbackForm

    private fun onSubmitClicked(view: View) {
        components.events().send(OpenScreen(Screen.FeedbackForm))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentsInjector.inject(components)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(ViewIds.actionButton).setOnClickListener(::onSubmitClicked)
    }


}
