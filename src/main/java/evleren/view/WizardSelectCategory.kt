/*
 * Renders the category step of a wizard in Jetpack Compose: a title, a subtitle beside a clear
 * button, a two-column grid of toggle buttons, an optional error line, a continue button and a
 * skip button. WizardSelectCategory wraps the content in a Scaffold whose top bar holds an app bar
 * with back navigation and a fixed progress bar, then hands the scaffold padding to
 * SelectCategories. Every value and callback comes from a CategoryViewState, and no composable
 * here keeps its own selection state. A toggle therefore only changes its look once the state
 * supplies a new isSelected.
 */
package evleren.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dorvodex.android.analytics.behaviour.trackScreenView
import app.snackbar.topAppBar
import app.theme.asTitle
import app.theme.selectedContainer
import app.theme.unselectedContainer
import app.theme.unselectedContent
import com.dorvodex.android.features.evleren.presentation.WizardCategoriesFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import ui.component.PrimaryButton
import kotlin.math.ceil
import com.dorvodex.android.features.common.presentation.Tracker

/**
 * Lays [data] out in rows of [columns] items; cells of the last row without an item get a spacer.
 */
@Composable
fun <T> FixedRows(
    modifier: Modifier = Modifier,
    columns: Int,
    data: List<T>,
    itemBuilder: @Composable (item: T, modifier: Modifier) -> Unit,
) {
    Column(modifier = modifier) {
        // The row count rounds up so that a partly filled last row is still drawn. For example, 5
        // items in 2 columns gives 2.5, which becomes 3 rows. An empty list gives 0 rows and an
        // empty Column.
        val rows = ceil(data.size * (1f / columns)).toInt()
        for (rowIndex in 0 until rows) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                for (columnIndex in 0 until columns) {
                    // This maps the grid position to a flat index in row-major order. Row 2,
                    // column 1 with 2 columns gives index 5.
                    val itemIndex = rowIndex * columns + columnIndex
                    // Every cell, spacer included, gets weight 1f, so a row's width is split
                    // evenly. Items in a short last row keep the same width as the items above
                    // them.
                    val columnModifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp, vertical = 12.dp)
                    // With 5 items, index 5 in the third row is past lastIndex 4, so that cell
                    // gets a Spacer instead of an item.
                    if (itemIndex <= data.lastIndex) {
                        itemBuilder(data[itemIndex], columnModifier)
                    } else {
                        Spacer(modifier = columnModifier)
                    }
                }
            }
        }
    }
}

@Composable
fun SelectCategories(
    state: CategoryViewState,
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(44.dp))
        Text(
            text = stringResource(id = R.string.evleRen_wizard_categories_title),
            style = MaterialTheme.typography.h4.asTitle(),
            modifier = Modifier.padding(horizontal = 24.dp)
        )
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 24.dp, end = 16.dp)
                .fillMaxWidth()
        ) {
            // Two references are created here. The subtitle is positioned against the button that
            // is held under the name selectAllButton.
            val (selectAllButton, subtitle) = createRefs()
            Text(
                text = stringResource(id = R.string.evleRen_wizard_categories_subtitle),
                style = MaterialTheme.typography.caption,
                modifier = Modifier.constrainAs(subtitle) {
                    start.linkTo(parent.start)
                    // The subtitle is tied to both the top and bottom of the clear button,
                    // which centres it vertically on that button.
                    top.linkTo(selectAllButton.top)
                    bottom.linkTo(selectAllButton.bottom)
                }
            )
            // The button is pinned to the parent's end while the subtitle starts at the parent's
            // start, which puts the two on opposite sides of one row.
            TextButton(
                onClick = state.onClear,
                modifier = Modifier.constrainAs(selectAllButton) {
                    end.linkTo(parent.end)
                }
            ) {
                Text(text = stringResource(id = R.string.evleRen_wizard_categories_clear))
            }
        }
        // Each toggle forwards its new value to the item's own onSelectionChanged. The shown state
        // only changes when state.categories reports the new isSelected.
        FixedRows(
            columns = 2,
            data = state.categories,
        ) { item, modifier ->
            ToggleButton(
                modifier = modifier,
                name = stringResource(item.category.nameRes),
                selected = item.isSelected,
                onSelectionChanged = { item.onSelectionChanged(it) }
            )
        }
        // When there is no error, a 48dp spacer takes the place of the error text, keeping a gap
        // above the continue button.
        if (state.hasError) {
            Text(
                text = stringResource(id = R.string.evleRen_wizard_categories_error),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        } else {
            Spacer(modifier = Modifier.height(48.dp))
        }
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            onClick = state.onContinue,
        ) {
            Text(text = stringResource(id = R.string.evleRen_wizard_continue))
        }
        Spacer(modifier = Modifier.height(40.dp))
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Linking both the start and the end of the single reference to the parent centres the
            // skip button horizontally.
            val (skipButton) = createRefs()
            TextButton(
                onClick = state.onNoMatch,
                modifier = Modifier.constrainAs(skipButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                Text(text = stringResource(id = R.string.evleRen_wizard_skip))
            }
        }
    }
}

@Composable
fun ToggleButton(
    modifier: Modifier = Modifier,
    name: String,
    selected: Boolean,
    onSelectionChanged: (Boolean) -> Unit,
) {
    // The colour follows the selected flag, so the container shows whatever selection the caller
    // passes in.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        shape = MaterialTheme.shapes.medium,
        color = if (selected) MaterialTheme.colors.selectedContainer else MaterialTheme.colors.unselectedContainer
    ) {
        Row(
            modifier = Modifier.toggleable(
                value = selected,
                onValueChange = { onSelectionChanged(it) }
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = name,
                modifier = Modifier.fillMaxWidth(),
                color = if (selected) MaterialTheme.colors.onSurface else MaterialTheme.colors.unselectedContent,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button
            )
        }
    }
}

@Composable
fun WizardSelectCategory(state: CategoryViewState) {
    // The screen-view tracking call is passed to Tracker as its onResume action, not run directly
    // while composing.
    Tracker(onResume = {
        trackScreenView(WizardCategoriesFragment::class.java, Screen.EvleRenCategories)
    })
    Scaffold(topBar = {
        Column {
            topAppBar(onBack = state.onGoBack) {
                Text(text = stringResource(id = R.string.evleRen_wizard_title))
            }
            // The progress value is a fixed constant and does not depend on the state.
            LinearProgressIndicator(
                progress = 0.6666667f,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }) { paddingValues ->
        SelectCategories(state, paddingValues)
    }
}
