/*
 * Draws a search results header in Compose: a back arrow, a search bar showing the current keyword
 * and location, and a horizontally scrolling row of filter controls beneath. SearchResultsHeader
 * lays out the top row and passes viewState.scrollFilters to ScrollFilters, which shows the refine
 * button, the quick-apply switch, one dropdown for each choice filter that has choices, and a
 * reset button. Each dropdown keeps only its own open or closed flag. The selected value comes
 * from the state passed in, and picking an item reports the filter type and index through
 * onApplyFilter instead of changing anything locally.
 */
package searchresults.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.snackbar.PrimarySwitch
import app.theme.headerContent
import app.theme.primaryText
import app.theme.selectedBackground
import app.theme.selectedText
import com.dorvodex.android.sgjobsdb.R

@Composable
private fun ScrollFilters(state: ScrollFilterViewState) {
    // The scroll position is remembered across recompositions, so the filter row keeps its offset
    // when new state arrives.
    val scrollState= rememberScrollState()
    Row(
        Modifier
            .padding(vertical = 16.dp)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = { state.onRefineClicked() }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_filter),
                contentDescription = null
            )
        }

        Spacer(modifier = Modifier.width(width = 16.dp))

        Text(
            text = stringResource(R.string.quick_apply_caps),
            style = MaterialTheme.typography.body2.copy(lineHeight = 24.sp)
        )
        // The switch shows state.isQuickApply and only reports toggles, so its position changes
        // only when the caller supplies new state.
        PrimarySwitch(checked = state.isQuickApply, onToggleSwitch = state.onQuickApplyToggle)

        Spacer(modifier = Modifier.width(width = 16.dp))

        // Filters with an empty choices list are skipped along with their spacer, because
        // DropDownFilterView reads choices[currentSelection] and would fail on an empty list.
        state.choiceFilters.forEach { filter ->
            if (filter.choices.isNotEmpty()) {
                DropDownFilterView(filter)

                Spacer(modifier = Modifier.width(8.dp))
            }
        }

        Button(
            onClick = { state.onClearFilters() },
            modifier = Modifier.sizeIn(minHeight = 48.dp)
        ) {
            Text(text = stringResource(R.string.reset))
        }

    }
}

@Composable
private fun DropDownFilterView(state: DropDownFilterViewState) {
    // The open flag is local to each dropdown and starts closed, so opening one menu does not
    // affect the others.
    var expanded by remember { mutableStateOf(false) }
    Column {
        // Clipping comes first, so both the click ripple and the surface background drawn after it
        // get rounded corners. The minimum height of 48dp keeps the tap target usable.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .sizeIn(minHeight = 48.dp)
                .clickable { expanded = true }
                .background(MaterialTheme.colors.surface),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // currentSelection must be a valid index into choices, or this lookup throws. For
            // example, with choices of size 3, only the values 0 to 2 work.
            Text(
                text = state.choices[state.currentSelection],
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 8.dp
                    ),
                color = MaterialTheme.colors.primaryText,
                style = MaterialTheme.typography.body2
            )

            Image(
                painter = painterResource(R.drawable.ic_arrowdown),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(12.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryText)
            )
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Every choice gets a row, and the one whose index equals currentSelection uses the
            // selected colours. For example, with choices A, B and C and currentSelection 1, only
            // B is highlighted.
            state.choices.forEachIndexed { index, char ->
                Text(
                    text = char,
                    color = if (index == state.currentSelection) MaterialTheme.colors.selectedText
                    else MaterialTheme.colors.primaryText,
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier
                        .background(
                            if (index == state.currentSelection) MaterialTheme.colors.selectedBackground
                            else MaterialTheme.colors.background
                        )
                        .clickable {
                            // Only the filter type and chosen index are reported. The label above
                            // changes once the caller passes back a new currentSelection.
                            state.onApplyFilter(
                                state.filterType,
                                index
                            )
                            // The menu closes after a pick. A tap outside the menu closes it
                            // through onDismissRequest instead.
                            expanded = false
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}

@Composable
fun SearchResultsHeader(
    viewState: SearchResultsHeaderState,
    onBackPressed: () -> Unit,
    onSearchBarPressed: () -> Unit
) {
    Surface(
        contentColor = MaterialTheme.colors.headerContent,
        elevation = 4.dp,
    ) {
        Column {
            Spacer(Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding is applied after clickable, so the tap area is 12 + 24 + 12 = 48dp
                // square while the icon stays 24dp.
                Image(
                    painter = painterResource(R.drawable.ic_arrowleft),
                    contentDescription = stringResource(R.string.action_back),
                    modifier = Modifier
                        .clickable { onBackPressed() }
                        .padding(12.dp)
                        .size(24.dp)
                )

                Spacer(modifier = Modifier.width(4.dp))

                // weight(1f) gives the search bar all the width left after the arrow and the
                // spacers.
                SearchBar(
                    modifier = Modifier.weight(1f),
                    keywords = viewState.keyword,
                    location = viewState.location,
                    onSearchBarPressed = onSearchBarPressed
                )

                Spacer(modifier = Modifier.width(16.dp))
            }

            // The filter row sits below the back arrow and search bar inside the same elevated
            // surface.
            ScrollFilters(viewState.scrollFilters)
        }
    }
}
