/*
 * Renders the saved-alerts screen from a view-model content state as a lazy list of alerts above a
 * fixed footer note. Each row sits in a swipe container that reports an end-to-start dismissal.
 * Each row shows the alert's search description and an email switch. Rows only forward clicks,
 * toggles and dismissals to lambdas carried in each list item, so every change happens outside
 * this file and returns as a new state.
 */
package quanoza.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DismissDirection
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dorvodex.android.domain.SavedAlert
import com.dorvodex.android.features.quanoza.presentation.AlertsViewModel
import com.dorvodex.android.sgjobsdb.R

import app.jobs2.SearchParams
import extensions.getSearchDescription
import theme.bold
import theme.colorOutline

@Composable
internal fun AlertsContent(
    state: AlertsViewModel.ViewState.Content,
    paddingValues: PaddingValues,
) {
    Box(modifier = Modifier.fillMaxSize())
    // SpaceBetween over the full height keeps the footer at the bottom edge when the list is
    // shorter than the screen.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Keying by alert id keeps each row's remembered dismiss state tied to its alert when
            // another alert is removed. With index keys, a dismissed state could pass to the next
            // alert. Ids must be unique, because LazyColumn rejects duplicate keys.
            items(
                count = state.alerts.size,
                key = { index ->
                    state.alerts[index].id
                }
            ) { index ->
                val item = state.alerts[index]
                // The dismissal callback receives the same alert the row displays, so the view
                // model knows exactly which alert to remove.
                SwipeToDismissItem(onItemDismissed = { item.onDismissed(item.alert) }) {
                    SavedAlertItem(
                        alert = item.alert,
                        onAlertClicked = item.onAlertClicked,
                        onEmailToggled = item.onEmailToggled,
                    )
                }
            }
        }
        Footer()
    }
}

/**
 * Shows a divider under the list, then the notification message centred in the outline colour.
 */
@Composable
fun Footer() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Divider()
        Text(
            modifier = Modifier.padding(8.dp),
            text = stringResource(id = R.string.notifications_message),
            color = MaterialTheme.colors.colorOutline,
        )
    }
}

/**
 * With its defaults it can be called with no arguments and shows alert "123" with email off and
 * empty search params.
 */
@Composable
fun SavedAlertItem(
    alert: SavedAlert = SavedAlert("123", false, SearchParams.empty),
    onAlertClicked: (SavedAlert) -> Unit = {},
    onEmailToggled: (SavedAlert, Boolean) -> Unit = { _, _ -> },
) {
    // A click anywhere on the card passes this alert to onAlertClicked.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .clickable { onAlertClicked(alert) }
    ) {
        Column(
            modifier = Modifier.padding(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The context is read here because getSearchDescription builds the row title from
                // the search params and needs a Context to do it.
                val context = LocalContext.current
                Text(
                    modifier = Modifier,
                    text = alert.searchParams.getSearchDescription(context),
                    style = MaterialTheme.typography.body1.bold(),
                )
                Image(
                    painter = painterResource(R.drawable.ic_chevronright),
                    contentDescription = stringResource(R.string.action_search)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.email_alerts),
                    color = MaterialTheme.colors.colorOutline,
                    modifier = Modifier,
                )
                val alertSwitchColor = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.primary,
                )
                // The checked value comes straight from alert.emailEnabled, with no local state.
                // The switch therefore changes only once the caller supplies an updated alert with
                // the new flag.
                Switch(
                    modifier = Modifier,
                    checked = alert.emailEnabled,
                    onCheckedChange = { onEmailToggled(alert, it) },
                    colors = alertSwitchColor,
                )
            }
        }
        Divider()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToDismissItem(
    onItemDismissed: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The remembered state belongs to this item's slot, and the id key in the list keeps that slot
    // with its alert.
    val state = rememberDismissState()
    val currentDirection = state.dismissDirection

    // This becomes true once an end-to-start swipe settles as dismissed. LaunchedEffect(Unit) then
    // runs its block once while the condition holds, so recompositions do not call onItemDismissed
    // again.
    if (state.isDismissed(DismissDirection.EndToStart)) {
        LaunchedEffect(Unit) {
            // The direction was captured at composition. Only end to start triggers the callback,
            // and any other or null direction does nothing.
            when (currentDirection) {
                DismissDirection.EndToStart -> {
                    onItemDismissed()
                }

                else -> {}
            }
        }
    }
    // Only swiping from end to start removes an alert.
    SwipeToDismiss(
        state = state,
        directions = setOf(DismissDirection.EndToStart),
        background = {
            val color = if (currentDirection == DismissDirection.EndToStart) {
                // The background takes this colour only while the swipe is end to start, and the
                // background colour in every other case.
                MaterialTheme.colors.error
            } else {
                MaterialTheme.colors.background
            }
            Box(
                Modifier
                    .fillMaxSize()
                    .background(color)
                    .padding(horizontal = 12.dp),
            ) {
                // The icon sits at the end edge, which an end-to-start swipe uncovers first as the
                // content slides away.
                Image(
                    painterResource(id = R.drawable.ic_delete_forever),
                    "Delete",
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        },
        dismissContent = content
    )
}
