/*
 * Whether a job ad is organic or sponsored, as carried in ActivityEvent.jobAdType.
 */
package com.branonex.aips.sol.events

enum class JobAdType {
    ORGANIC,
    SPONSORED
}
