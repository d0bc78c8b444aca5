/*
 * Each label is identical to its constant's name, for example HOURLY.
 */
package salary

enum class SalaryType(val label: String) {
    HOURLY("HOURLY"),
    ANNUAL_PACKAGE("ANNUAL_PACKAGE"),
    UNIDENTIFIED("UNIDENTIFIED")
}
