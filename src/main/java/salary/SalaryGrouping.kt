package salary

import androidx.compose.ui.unit.Dp

/**
 * One bar of the salary graph with its label and height.
 */
data class SalaryGrouping(
    val label: String,
    val barHeight: Dp,
    val highlighted: Boolean,
)
