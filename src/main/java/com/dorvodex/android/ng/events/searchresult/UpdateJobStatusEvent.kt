/*
 * Event whose only payload is a Job, exposed as its target, with no action field.
 */
package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.events.TargetEvent

data class UpdateJobStatusEvent(override val target: Job) : TargetEvent<Job>
