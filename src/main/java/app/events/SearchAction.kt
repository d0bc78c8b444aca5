/*
 * Enum whose constants return themselves as their action, so subscribers filter on Dismiss or
 * Search directly.
 */
package app.events

import app.eventbus.ActionEvent
import app.eventbus.DeepLinkDestination

enum class SearchAction : ActionEvent<SearchAction>, DeepLinkDestination {
    Dismiss,
    Search;

    override val action: SearchAction
        get() = this
}
