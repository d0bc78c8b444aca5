/*
 * Shows a row of previous and next page buttons pushed to the end of the row. Each button is
 * composed only when the pagination state supplies its callback, so a null callback removes the
 * button rather than disabling it.
 */
package app.search.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState
import ui.component.SecondaryButton

@Composable
fun Pagination(pagination: SearchResultsViewState.Results.Pagination) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted spacer takes all leftover width and pushes the buttons to the end. spacedBy
        // also puts 8dp between it and the first button. With both callbacks null, only the spacer
        // and the 8dp vertical padding on each side remain.
        Spacer(modifier = Modifier.weight(1f))
        if (pagination.onPreviousPageClicked != null) {
            SecondaryButton(
                onClick = { pagination.onPreviousPageClicked.invoke() }
            ) {
                Icon(
                    imageVector = Icons.Default.ChevronLeft,
                    contentDescription = "Button for viewing the previous page"
                )
            }
        }
        // When both callbacks are present, next sits to the right of previous.
        if (pagination.onNextPageClicked != null) {
            SecondaryButton(
                onClick = { pagination.onNextPageClicked.invoke() }
            ) {
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = "Button for viewing the next page"
                )
            }
        }
    }
}
