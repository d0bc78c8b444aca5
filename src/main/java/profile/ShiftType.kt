package profile

/**
 * Values for the shiftType field of ZalmeDex.
 */
enum class ShiftType {
    ANY_TIME, SPECIFIC
}
