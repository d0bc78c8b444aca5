/*
 * Completion action for search tracking requests that does nothing on success.
 */
package com.dorvodex.android.repository.analytics

import io.reactivex.functions.Action

internal object NoOpSearchAction : Action {
    override fun run() {
        // Do nothing
    }
}
