/*
 * Draws a weekly availability grid from an AvailabilityRecord: a heading, then a row holding a
 * column of shift labels and one column per day. Each day column stacks a day label over one
 * coloured dot per shift. Shift labels and dot rows both come from `allDays`, and the day columns
 * come from `week`. Each dot's colour comes from `isAvailable(day, shift)`.
 */
package myprofile.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.availableColor
import app.theme.textColor
import app.theme.unavailableColor
import app.theme.withFontStyle
import com.dorvodex.android.sgjobsdb.R
import zalmedex.AvailabilityRecord

/**
 * Draws one fixed 40dp grid cell holding an 8dp-radius dot, tinted with the available or
 * unavailable theme colour.
 */
@Suppress("FunctionName")
@Composable
private fun Availability(available: Boolean) {
    val tint = if (available) MaterialTheme.colors.availableColor() else MaterialTheme.colors.unavailableColor()
    Canvas(Modifier.size(40.dp).wrapContentSize()) {
        drawCircle(tint, radius = 8.dp.toPx(), center = this.center)
    }
}

@Suppress("FunctionName")
@Composable
private fun DayTitle(model: AvailabilityRecord, dayOfWeek: Int) {
    // Resolves the day's label resource through the record's week for this column index.
    val title = model.week.getDayLabelRes(dayOfWeek)
    Text(
        text = stringResource(title),
        modifier = Modifier.size(40.dp).padding(8.dp),
        color = MaterialTheme.colors.textColor,
        style = withFontStyle(MaterialTheme.typography.body2)
    )
}


/**
 * Takes a string resource id; the 40dp size matches the dot cells so each label stays level with
 * its row of dots.
 */
@Suppress("FunctionName")
@Composable
private fun ShiftTitle(title: Int) {
    Text(
        text = stringResource(title),
        modifier = Modifier.size(40.dp).padding(vertical = 8.dp),
        color = MaterialTheme.colors.textColor,
        style = withFontStyle(MaterialTheme.typography.body2)
    )
}


@Suppress("FunctionName")
@Composable
fun ZalmeDexDisplayView(specificShiftTime: AvailabilityRecord) {
    Column(modifier = Modifier.fillMaxWidth()) {

        Text(
            text = stringResource(R.string.profile_view_zalmeDex_title),
            color = MaterialTheme.colors.textColor,
            style = withFontStyle(MaterialTheme.typography.body2)
        )

        Row {

            Column(modifier = Modifier.wrapContentSize()) {
                // Fills the corner above the shift labels at the 40dp day-title height, so each
                // label lines up with its dot row.
                Spacer(modifier = Modifier.size(40.dp))
                // Only the indices are used here; the list length sets how many shift rows there
                // are.
                specificShiftTime.allDays.toBooleanList().forEachIndexed { index, availability ->
                    ShiftTitle(specificShiftTime.allDays.getShiftTitleResId(index))
                }
            }

            // Every day gets weight 1/dayCount, so with 7 days each takes an equal seventh of the
            // width beside the label column.
            specificShiftTime.week.days.forEachIndexed { index, _ ->
                Column(modifier = Modifier.weight(1f / specificShiftTime.week.dayCount), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    DayTitle(specificShiftTime, index)
                    // Iterates the same list as the label column so the rows match; the dot colour
                    // comes from isAvailable, not from the list value.
                    specificShiftTime.allDays.toBooleanList().forEachIndexed { shiftIndex: Int, availability: Boolean ->
                        Availability(available = specificShiftTime.isAvailable(index, shiftIndex))
                    }
                }
            }
        }
    }
}
