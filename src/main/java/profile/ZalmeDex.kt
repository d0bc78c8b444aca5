/*
 * Either any-time availability, or specific availability that also carries per-day shift periods.
 */
package profile

sealed class ZalmeDex {
    data class AnyTime(val shiftType: ShiftType) : ZalmeDex()
    data class Specific(val shiftType: ShiftType, val shiftDays: ShiftDays) : ZalmeDex()
}
