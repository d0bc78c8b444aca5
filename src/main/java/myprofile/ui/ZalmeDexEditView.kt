/*
 * Builds an availability editor in Compose: two tabs switch between an anytime option and a grid
 * of days by shift types, and the grid is shown only while anytime is off. State is hoisted
 * throughout: ZalmeDexView reads everything from ZalmeDexViewState and sends tab clicks to its
 * callbacks. The grid turns each checkbox change into a new AvailabilityRecord through
 * setShiftForDay or toggleShift and hands it to onZalmeDexChange. No state is stored here, so the
 * screen changes only after the caller passes the new record or view state back in.
 */
package myprofile.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R
import zalmedex.AvailabilityRecord
import zalmedex.ZalmeDexViewState
import theme.accent
import theme.checkboxBorder
import theme.divider
import theme.textPrimary
import theme.textSelected
import theme.themed

/**
 * Draws a table with a 48dp label column on the left. The first row holds one "All" checkbox per
 * shift type, and below it each day gets a row with one checkbox per shift type. Every shift
 * column gets the same weight, so the columns split the width left after the label equally; with
 * three shift types, each takes a third.
 */
@Composable
private fun ZalmeDexSpecificTimesView(
    error: Int?,
    value: AvailabilityRecord,
    onZalmeDexChange: (AvailabilityRecord) -> Unit
) {
    Column {
        // Header row: "All" label followed by one column per shift type
        Row(
            modifier = Modifier
                .height(92.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.all),
                modifier = Modifier
                    .width(48.dp)
                    .padding(top = 8.dp),
                color = MaterialTheme.colors.textPrimary,
                style = MaterialTheme.typography.body2.themed
            )

            // Only the index is used. The list from toBooleanList just sets how many shift columns
            // there are, one per entry.
            value.allDays.toBooleanList().forEachIndexed { index, _ ->
                Column(
                    modifier = Modifier.weight(1f / value.allDays.shiftCount),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AllShiftItemView(
                        value,
                        index,
                        onZalmeDexChange
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Each entry in week.days gives one row, and its index is passed on as the day index named
        // week.
        value.week.days.forEachIndexed { week, _ ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every day except the last gets 48dp of bottom padding. The same padding is set
                // on each cell in the row so the label stays lined up with the checkboxes, and the
                // last row adds no gap above the error text.
                Text(
                    text = stringResource(value.week.getCreateEditDayLabelRes(week)),
                    modifier = Modifier
                        .width(48.dp)
                        .padding(bottom = if (!value.week.isLastDay(week)) 48.dp else 0.dp),
                    color = MaterialTheme.colors.textPrimary,
                    style = MaterialTheme.typography.body2.themed
                )
                // This iterates the same list as the header row, so each day cell sits under its
                // shift column.
                value.allDays.toBooleanList().forEachIndexed { shiftType, _ ->
                    Column(
                        modifier = Modifier
                            .weight(1f / value.allDays.shiftCount)
                            .padding(bottom = if (!value.week.isLastDay(week)) 48.dp else 0.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // State is hoisted. The checkbox shows whatever record the caller passes
                        // back, so a change only appears once onZalmeDexChange feeds the
                        // updated record in again.
                        CheckBoxView (
                            value.week.isShiftOn(week, shiftType)
                        ) {
                            // it is the checkbox's new checked state; setShiftForDay returns the
                            // record with that single day and shift changed.
                            onZalmeDexChange(
                                value.setShiftForDay(it, week, shiftType)
                            )
                        }
                    }
                }
            }
        }
        // Only whether error is null matters here; any non-null value shows the same fixed
        // empty-selection message.
        if (error != null) {
            Text(
                text = stringResource(R.string.profile_createEdit_zalmeDex_empty_error),
                modifier = Modifier.padding(top = 16.dp, end = 16.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.body2.themed
            )
        }
    }
}

/**
 * Public entry point. Everything shown comes from viewState, and every change goes back through
 * its callbacks.
 */
@Composable
fun ZalmeDexView(viewState: ZalmeDexViewState) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.profile_createEdit_zalmeDex_title),
            color = MaterialTheme.colors.textPrimary,
            style = MaterialTheme.typography.body1.themed
        )

        // The two tabs each have weight 0.5, so together they split the padded row in half.
        Row(modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .fillMaxWidth()) {
            // The specific-time tab calls onAnytimeSelected(false) and counts as selected whenever
            // anytimeSelected is false.
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .clickable { viewState.onAnytimeSelected(false) },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ShiftTypeTabItem(R.string.profile_createEdit_zalmeDex_specificTime, !viewState.anytimeSelected)
            }

            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .clickable { viewState.onAnytimeSelected(true) },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ShiftTypeTabItem(R.string.search_refine_filter_default_time, viewState.anytimeSelected)
            }
        }
        // The grid animates in or out. It is visible exactly while the specific-time tab is the
        // selected one.
        AnimatedVisibility(visible = !viewState.anytimeSelected) {
            ZalmeDexSpecificTimesView(
                error = viewState.errorMsgId,
                value = viewState.specificShiftTime,
                onZalmeDexChange = viewState.onSpecificTimesUpdated
            )
        }
    }
}

/**
 * Tab label, drawn in textSelected colour when its tab is active and textPrimary otherwise.
 */
@Composable
private fun ShiftTypeTabTitle(
    title: Int,
    selected: Boolean
) {
    Text(
        text = stringResource(title),
        modifier = Modifier
            .wrapContentWidth()
            .padding(vertical = 16.dp, horizontal = 2.dp),
        color = if (selected) MaterialTheme.colors.textSelected else MaterialTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1.themed
    )
}

/**
 * Emits the title and then a 1dp divider. Inside the calling Column they stack, so the
 * accent-coloured divider acts as the underline of the selected tab.
 */
@Composable
private fun ShiftTypeTabItem(
    title: Int,
    selected: Boolean
) {
    ShiftTypeTabTitle(title, selected)
    Divider(
        color = if (selected) MaterialTheme.colors.accent else MaterialTheme.colors.divider,
        thickness = 1.dp,
        startIndent = 0.dp
    )
}

/**
 * Taps reach onValueChange both through the Checkbox's onCheckedChange and through the clickable
 * modifier, which passes !value. Either way the callback gets the opposite of the state currently
 * shown.
 */
@Composable
private fun CheckBoxView(
    value: Boolean,
    onValueChange: (Boolean) -> Unit
) {
    Checkbox(
        checked = value,
        onCheckedChange = onValueChange,
        modifier = Modifier
            .height(24.dp)
            .width(24.dp)
            .padding(12.dp)
            .clickable { onValueChange(!value) },
        colors = CheckboxDefaults.colors(
            checkedColor = MaterialTheme.colors.accent,
            uncheckedColor = MaterialTheme.colors.checkboxBorder
        )
    )
}

/**
 * Header cell for one shift column. Its checkbox reflects allDays.isShiftEnabled, and a change
 * goes through toggleShift, which builds the record for that shift type across the whole column.
 */
@Composable
private fun AllShiftItemView(
    value: AvailabilityRecord,
    shiftType: Int,
    onZalmeDexChange: (AvailabilityRecord) -> Unit
) {
    // The 92dp height matches the header row's height. The 32dp top padding pushes the checkbox
    // and title down toward the day rows.
    Column(
        modifier = Modifier
            .height(92.dp)
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CheckBoxView(value.allDays.isShiftEnabled(shiftType)) {
            onZalmeDexChange(value.toggleShift(it, shiftType))
        }

        AllShiftTypeTitle(value.allDays.getShiftTitleResId(shiftType))
    }
}

/**
 * Shift-type caption, limited to one line in a fixed 32dp height, so a long title is cut off with
 * an ellipsis instead of wrapping.
 */
@Composable
private fun AllShiftTypeTitle(
    type: Int
) {
    Text(
        text = stringResource(type),
        modifier = Modifier
            .height(32.dp)
            .padding(top = 12.dp),
        color = MaterialTheme.colors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.body2.themed
    )
}
