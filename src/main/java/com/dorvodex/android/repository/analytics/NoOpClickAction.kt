/*
 * Completion action for click tracking requests that does nothing on success.
 */
package com.dorvodex.android.repository.analytics

import io.reactivex.functions.Action

internal object NoOpClickAction : Action {
    override fun run() {
        // Do nothing
    }
}
