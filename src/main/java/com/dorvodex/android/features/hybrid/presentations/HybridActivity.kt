/*
 * Hosts an activity that observes its view model's execution results. A success opens the result's
 * value through the injected tab manager, and a cancellation sets the activity result to
 * RESULT_FIRST_USER.
 */
package com.dorvodex.android.features.hybrid.presentations

import android.os.Bundle
import androidx.activity.viewModels
import chrometabs.ChromeTabManager
import javax.inject.Inject
import results.ExecutionResult

class HybridActivity : BaseActivity() {

    @Inject
    internal lateinit var hybridRouter: HybridRouter

    @Inject
    internal lateinit var chromeTabManager: ChromeTabManager

    /**
     * by viewModels() keeps one view model across configuration changes, so its collection is not
     * restarted on rotation.
     */
    private val viewModel: HybridActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            results.observe(this@HybridActivity) {
                // Any ExecutionResult other than these two cases is ignored.
                when (it) {
                    is ExecutionResult.Success -> {
                        with(chromeTabManager) { launch(it.value) }
                    }
                    ExecutionResult.Cancelled -> {
                        setResult(RESULT_FIRST_USER)
                    }
                }
            }
        }
    }

    companion object
}
