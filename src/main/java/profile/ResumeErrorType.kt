/*
 * Sorts resume upload failures into bad format, too large, or other.
 */
package profile

enum class ResumeErrorType {
    FORMAT_ERROR, SIZE_ERROR, UNKNOWN
}
