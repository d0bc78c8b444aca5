/*
 * Forwards each non-null VersionStatus from a Result to the observer and silently drops results
 * whose value is null.
 */
package com.dorvodex.android.features.versioncheck

import app.network.api.Result
import kotlinx.coroutines.flow.FlowCollector
import versioncheck.VersionStatus

internal class VersionStatusCollector(
    private val observer: VersionCheckProcessObserver
) : FlowCollector<Result<VersionStatus>> {
    override suspend fun emit(value: Result<VersionStatus>) {
        value.value?.let { observer.dispatchStatus(it) }
    }
}
