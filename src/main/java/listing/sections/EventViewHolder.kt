/*
 * Inflates a fixed layout, and each tap on the row publishes the destination given at construction
 * through eventSource.
 */
package listing.sections

import androidx.annotation.LayoutRes
import app.eventbus.DeepLinkDestination

/**
 * A fixed-layout row that publishes event when tapped.
 */
open class EventViewHolder(
    creationContext: ItemPresenterCreationContext,
    @LayoutRes layoutId: Int,
    private val event: DeepLinkDestination,
) : LayoutViewHolder(creationContext, layoutId) {

    init {
        itemView.setOnClickListener { eventSource.publish(event) }
    }
}
