/*
 * Holds a single shared JobSearch store, starting from JobSearch.EMPTY.
 */
package jobsearch

import app.store.Store
import com.dorvodex.android.ng.domain.JobSearch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EmptyJobSearchState @Inject constructor() : Store<JobSearch>(JobSearch.EMPTY)
