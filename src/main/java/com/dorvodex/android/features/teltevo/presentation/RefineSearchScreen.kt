/*
 * Draws a refine-search screen in Jetpack Compose from one RefineScreenViewState and keeps no
 * state of its own. Every tap goes to a callback on that state, so the screen changes only when
 * the caller passes in a new state. The screen puts an app bar with a Reset action around a Box
 * that holds two sections. The scrolling filter list fills the whole Box, and a fixed search panel
 * is drawn over its bottom edge. Each option group shows a title and one radio row per option, and
 * a tap reports the group's type and the option's index.
 */
package com.dorvodex.android.features.teltevo.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import composables.showAppBar
import ui.component.PrimaryButton
import com.dorvodex.android.sgjobsdb.R
import app.snackbar.PrimarySwitch
import theme.divider
import theme.emphasized

@Composable
fun RefineSearchScreen(state: RefineScreenViewState) {
    showAppBar(
        state.onGoBack,
        MaterialTheme.colors.background,
        {
            // The Reset action sits in the app bar's action slot and calls onClearFilter.
            TextButton(onClick = state.onClearFilter) {
                Text(text = "Reset")
            }
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Order matters here: children of a Box are drawn in declaration order, so
            // RefineSection comes second and sits on top of the list. Swapping these two calls
            // would hide the Search button under the list.
            FilterSection(state = state)
            RefineSection(state = state)
        }
    }
}

@Composable
private fun BoxScope.FilterSection(
    state: RefineScreenViewState
) {
    val modifier = Modifier.padding(horizontal = 24.dp)

    Column(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .background(MaterialTheme.colors.surface)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = modifier
                .padding(
                    bottom = 20.dp
                ),
            text = stringResource(id = R.string.search_refine_filter_apply_title),
            style = MaterialTheme.typography.body1.emphasized().copy(
                lineHeight = 24.sp
            )
        )

        // The brand name is passed as a format argument to the item string below, not shown as its
        // own text.
        val brandName = stringResource(id = R.string.brand_name)

        Row(
            modifier = modifier
                .clickable {
                    // Tapping anywhere on the row sends the inverse of the current value. The
                    // switch uses the same onQuickApplyToggle, so the label and the switch behave
                    // the same.
                    state.onQuickApplyToggle(!state.isQuickApply)
                }
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PrimarySwitch(
                state.isQuickApply,
                state.onQuickApplyToggle
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(
                    id = R.string.search_refine_filter_apply_item,
                    brandName
                ),
                style = MaterialTheme.typography.body2
            )
        }

        Divider(
            modifier = Modifier
                .padding(vertical = 24.dp),
            color = MaterialTheme.colors.divider,
            thickness = 1.dp
        )

        // Groups with no options are dropped, so they get no title and no divider. For example,
        // with three groups where the middle one is empty, two groups show with one divider
        // between them.
        val nonEmptyOptions = state.refineOptions.filter {
            it.options.isNotEmpty()
        }

        nonEmptyOptions.forEachIndexed { index, refineOption ->
            SelectableFilterOptions(
                modifier = modifier,
                state = refineOption
            )
            // Dividers go only between groups. With two groups, index 0 is followed by a divider
            // and index 1, which equals lastIndex, is not.
            if (nonEmptyOptions.lastIndex != index) {
                Divider(
                    modifier = Modifier
                        .padding(vertical = 24.dp),
                    color = MaterialTheme.colors.divider,
                    thickness = 1.dp
                )
            }
        }

        // Leaves room for the refine section drawn over the bottom of the screen
        Spacer(modifier = Modifier.height(120.dp))
    }
}

@Composable
private fun BoxScope.RefineSection(
    state: RefineScreenViewState
) {
    // The 120dp height matches the spacer at the end of FilterSection. If one changes without the
    // other, the last options can end up hidden under this panel.
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .background(MaterialTheme.colors.background)
            .height(120.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier
                .height(24.dp)
        )
        PrimaryButton(
            onClick = state.onRefineSearch,
            content = {
                Text(text = "Search")
            }
        )
    }
}

/**
 * Emits a Text and Rows with no container of its own, so they are laid out in the caller's Column.
 * The modifier passed in carries the horizontal padding.
 */
@Composable
fun SelectableFilterOptions(
    modifier: Modifier,
    state: RefineScreenViewState.SelectableFilterViewState
) {
    Text(
        text = stringResource(id = state.title),
        modifier = modifier
            .padding(
                bottom = 20.dp
            ),
        style = MaterialTheme.typography.body1.emphasized()
    )

    state.options.forEachIndexed { index, item ->
        Row(
            modifier = modifier
                .clickable {
                    state.refineCallback(state.type, index)
                }
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A row shows as selected only when its index equals selectedIndex. If selectedIndex
            // matches no index, such as -1, no option is shown as selected.
            RadioButton(
                selected = index == state.selectedIndex,
                onClick = {
                    state.refineCallback(state.type, index)
                }
            )

            Text(
                text = item,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
