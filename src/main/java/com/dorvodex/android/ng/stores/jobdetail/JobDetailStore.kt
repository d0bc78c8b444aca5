/*
 * Single injected Job store starting at Job.EMPTY, whose errors go to passCurrent instead of the
 * default passDefault strategy.
 */
package com.dorvodex.android.ng.stores.jobdetail

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.stores.OnErrorStrategies
import com.dorvodex.android.ng.stores.Store
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JobDetailStore @Inject constructor() :
    Store<Job>(Job.EMPTY, onErrorStrategy = OnErrorStrategies::passCurrent)
