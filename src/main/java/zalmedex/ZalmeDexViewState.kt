/*
 * Screen state holding the anytime choice, the chosen shifts, callbacks for changes to each and an
 * optional error string resource.
 */
package zalmedex

import androidx.annotation.StringRes

data class ZalmeDexViewState (
    val anytimeSelected: Boolean = false,
    val specificShiftTime: AvailabilityRecord = AvailabilityRecord(),
    val onSpecificTimesUpdated: (AvailabilityRecord) -> Unit,
    val onAnytimeSelected: (isSelected: Boolean) -> Unit,
    @StringRes val errorMsgId: Int? = null
)
