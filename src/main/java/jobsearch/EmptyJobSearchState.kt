package jobsearch

import app.store.Store
import com.dorvodex.android.ng.domain.JobSearch

/**
 * A Store whose starting value is always JobSearch.EMPTY, with no caller-supplied search.
 */
class EmptyJobSearchState : Store<JobSearch>(JobSearch.EMPTY)
