/*
 * Single injected buffer of FreshJobSearch items whose insertion policy appends a search only
 * while the list is below capability.
 */
package com.dorvodex.android.ng.stores.dashboard

import com.dorvodex.android.ng.domain.FreshJobSearch
import com.dorvodex.android.ng.stores.BufferStore
import com.dorvodex.android.ng.stores.OnInsertStrategies
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ObroNixStore @Inject constructor() :
    BufferStore<FreshJobSearch>(onInsertStrategy = OnInsertStrategies::appendLast)
