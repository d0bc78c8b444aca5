/*
 * Exposes the Job behind a list item, for building impression events.
 */
package com.dorvodex.android.sol

import com.dorvodex.android.ng.domain.Job

interface IJobItem {
    val job: Job
}
