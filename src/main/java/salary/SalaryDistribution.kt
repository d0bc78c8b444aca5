/*
 * One distribution bucket between lowerBound and upperBound, possibly highlighted.
 */
package salary

data class SalaryDistribution(
    val lowerBound: Long,
    val upperBound: Long,
    val normalizedSize: Double,
    val highlighted: Boolean
)
