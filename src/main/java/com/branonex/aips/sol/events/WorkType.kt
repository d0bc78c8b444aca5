/*
 * Five employment kinds; SearchEvent writes a list of them by name.
 */
package com.branonex.aips.sol.events

enum class WorkType {
    PERMANENT, FULL_TIME, PART_TIME, CONTRACT, TEMPORARY
}
