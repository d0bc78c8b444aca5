package com.dorvodex.android.features.recentsearches.data.database

import app.recentsearch.RecentSearchRepository
import x3.s_2

/**
 * Abstract: only subclasses can be instantiated, and each must supply the repository.
 */
abstract class RecentSearchDB : s_2() {
    abstract fun recentSearchRepository(): RecentSearchRepository
}
