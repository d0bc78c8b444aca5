/*
 * Single injected store of the job search, starting at JobSearch.EMPTY.
 */
package com.dorvodex.android.ng.stores.searchresult

import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.stores.Store
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JobSearchStore @Inject constructor() : Store<JobSearch>(JobSearch.EMPTY)
