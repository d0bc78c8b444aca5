/*
 * Queue item that carries raw resource bytes, is always ready to process, and reports resource
 * data only when bytes are present.
 */
package com.datadog.android.sessionreplay.internal.async

import queue.DataQueueItem
import recorder.RecordedQueuedItemContext

internal class ResourceRecordedDataQueueItem(
    recordedQueuedItemContext: RecordedQueuedItemContext,
    val identifier: String,
    val applicationId: String,
    val resourceData: ByteArray
) : DataQueueItem(
    recordedQueuedItemContext = recordedQueuedItemContext
) {
    override fun isReady(): Boolean {
        return true
    }

    /**
     * An empty byte array counts as having no resource data.
     */
    override fun hasResourceData(): Boolean {
        return resourceData.isNotEmpty()
    }
}
