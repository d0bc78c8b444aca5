package salary

import androidx.annotation.StringRes

/**
 * Header of the salary graph: the title and subtitle arguments and the pay period suffix.
 */
data class SalaryDetails(
    val titleArg: String,
    val subtitleArg: String,
    @StringRes val periodResId: Int,
)
