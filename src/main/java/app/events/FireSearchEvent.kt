/*
 * Event wrapping search parameters with their context. The secondary constructor builds them from
 * plain search parameters and a source page wrapped in a SearchContext.
 */
package app.events

import app.eventbus.DeepLinkDestination
import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.ContextedSearchParams
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage

data class FireSearchEvent(val params: ContextedSearchParams) : DeepLinkDestination {
    constructor(searchParams: SearchParams, sourcePage: SourcePage):
        this(ContextedSearchParams(searchParams, SearchContext(sourcePage)))
}
