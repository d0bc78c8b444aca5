/*
 * Single injected store of recent searches that starts as an empty list, with default error and
 * completion handling.
 */
package com.dorvodex.android.ng.stores.dashboard

import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.stores.Store
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecentSearchStore @Inject constructor() : Store<List<RecentSearch>>(emptyList())
