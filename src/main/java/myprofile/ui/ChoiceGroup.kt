/*
 * Renders a vertical list of radio-style choices from a ChoiceGroupViewState, with 16dp between
 * rows, and an optional error line under them. A row counts as selected when its position equals
 * currentSelected. Tapping the row or its radio button reports that index through
 * onSelectionChange, so the caller owns the selection and must pass a new state for it to change.
 * The title, tag, description and error all arrive as string resource ids and are resolved during
 * composition.
 */
package myprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.onTagBackground
import app.theme.tagBackground
import app.theme.tagLabel
import app.theme.textPrimary
import app.theme.textSecondary

@Composable
fun ChoiceGroup(group: ChoiceGroupViewState) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Rows are matched against currentSelected by position, so a value outside the list's
        // indices (for example -1) leaves every row unselected.
        group.selectableItems.forEachIndexed { index, item ->
            val isSelected = index == group.currentSelected
            // The selectable modifier makes the whole row a tap target, but it only reports the
            // tap and keeps no selection of its own.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(isSelected) { group.onSelectionChange(index) }
            ) {
                val (radio, title, description) = createRefs()
                RadioButton(
                    selected = isSelected,
                    onClick = { group.onSelectionChange(index) },
                    modifier = Modifier
                        .constrainAs(radio) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                        .size(24.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colors.primary,
                        unselectedColor = MaterialTheme.colors.textPrimary
                    )
                )
                // The title row is anchored to the radio's end and the parent top, so a long title
                // grows downward while the radio stays at the top.
                Row(
                    modifier = Modifier
                        .constrainAs(title) {
                            start.linkTo(radio.end)
                            top.linkTo(parent.top)
                        }
                        .padding(start = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each id in titleArguments is resolved to its own string first and then
                    // passed as a format argument, so the title string needs matching
                    // placeholders; with an empty list no arguments are supplied.
                    Text(
                        text = stringResource(
                            id = item.title,
                            *item.titleArguments.map { stringResource(it) }.toTypedArray()
                        ),
                        color = MaterialTheme.colors.textPrimary,
                        modifier = Modifier.padding(end = 8.dp),
                        style = MaterialTheme.typography.body1,
                    )
                    // The tag chip is drawn inline after the title text only when titleTag is set.
                    if (item.titleTag != null) {
                        Box(
                            modifier = Modifier.background(
                                MaterialTheme.colors.tagBackground,
                                RoundedCornerShape(2.dp)
                            )
                        ) {
                            Text(
                                text = stringResource(id = item.titleTag),
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                color = MaterialTheme.colors.onTagBackground,
                                style = MaterialTheme.typography.tagLabel,
                            )
                        }
                    }
                }
                val itemDescription = item.description
                // Without a description, nothing is placed under the title and the description
                // reference stays unconstrained.
                if (itemDescription != null) {
                    Text(
                        text = stringResource(id = itemDescription),
                        color = MaterialTheme.colors.textSecondary,
                        style = MaterialTheme.typography.body1,
                        modifier = Modifier
                            .constrainAs(description) {
                                start.linkTo(title.start)
                                top.linkTo(title.bottom)
                                end.linkTo(parent.end)
                                // fillToConstraints stretches the text from the title's start to
                                // the parent end, so a long description wraps under the title
                                // instead of running past the row.
                                width = Dimension.fillToConstraints
                            }
                            .padding(start = 8.dp, top = 8.dp)
                    )
                }
            }
        }
        // The error appears whenever the caller sets it, whatever the current selection.
        if (group.noOptionSelectedError != null) {
            Text(
                text = stringResource(group.noOptionSelectedError),
                style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.error),
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}
