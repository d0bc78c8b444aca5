/*
 * Shows a screen whose only action is a button that leads to openPlayStore. A tap goes to the view
 * model, which tracks the click and posts an OPEN_PLAY_STORE side effect. The activity observes
 * that LiveData and reacts by calling openPlayStore. Screen views are tracked on every resume.
 * Start it through createIntent so it opens in a fresh task.
 */
package com.dorvodex.android.features.versioncheck.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import forceupdate.analytics.ForceUpdateTracker
import app.databinding.ForceUpdateActivityBinding
import extensions.getThemeColor
import extensions.onClick
import extensions.openPlayStore
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class ForceUpdateActivity : Hilt_ForceUpdateActivity() {

    @Inject
    lateinit var analytics: ForceUpdateTracker

    private lateinit var binding: ForceUpdateActivityBinding

    private val viewModel: ForceUpdateViewModel by viewModels()

    companion object {
        fun createIntent(context: Context): Intent {
            // NEW_TASK with CLEAR_TASK finishes every activity already in the task before this one
            // starts, so Back cannot return to earlier screens. The flags are distinct bits, so
            // adding them gives the same value as or-ing them.
            return Intent(context, ForceUpdateActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = getThemeColor(android.R.attr.windowBackground)

        binding = ForceUpdateActivityBinding.inflate(layoutInflater).also {
            it.root.setViewTreeLifecycleOwner(this)
        }

        setContentView(binding.root)

        bindPlayStoreButton()
        // The observer is bound to the activity's lifecycle, so it is removed on destroy and
        // attached again after recreation.
        observeSideEffects()
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so coming back from the store counts as another screen view.
        analytics.trackScreenView()
    }

    private fun observeSideEffects() {
        viewModel.sideEffectsData.observe(this) { handleSideEffect(it) }
    }

    private fun handleSideEffect(sideEffect: ForceUpdateViewModel.SideEffect) {
        when (sideEffect) {
            ForceUpdateViewModel.SideEffect.OPEN_PLAY_STORE -> openPlayStore()
        }
    }

    private fun bindPlayStoreButton() {
        binding.goToPlayStoreButton.onClick { onGoToPlayStoreClick(it) }
    }

    private fun onGoToPlayStoreClick(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        viewModel.openPlayStore()
    }
}
