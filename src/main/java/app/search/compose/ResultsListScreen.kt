/*
 * Draws the search results screen as one scrolling list: a header with the total job count and
 * freshness chips, then job cards and save-search interleave cards, optional pagination and
 * related searches, with a floating save-search button over the list. All content comes from one
 * SearchResultsViewState.Results value, and the composables here only read it and hand the
 * callbacks it holds (chip taps, job clicks, save toggles) to child components. Save-search clicks
 * from the interleave card and from the floating button both go to onSaveSearchClicked, and the
 * floating button reports the Sticky position. The interleave text is picked by the two extension
 * functions at the end, based on which of keyword and location are non-blank.
 */
package app.search.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveSearchEventBuilder.SaveSearchButtonPosition
import com.dorvodex.android.features.searchresults.presentation.PushNotificationRationaleDialog
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewModel
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState.Results.SearchItemViewState.JobAd
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState.Results.SearchItemViewState.SavedSearchInterleave
import com.dorvodex.android.sgjobsdb.R
import ui.component.PrimaryButton
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import java.util.Locale
import app.myjobs.screen.JobCard
import theme.borderColor
import theme.textColor
import theme.withAlpha
import app.analytics.searchresults.JobListViewAttributeNotifier
import java.time.Clock

/**
 * Lays the list and the bottom-end save-search button in a Box that fills the padded screen; the
 * rationale dialog is composed after the Box, and only while the view state holds one.
 */
@Composable
fun ResultsListScreen(
    results: SearchResultsViewState.Results,
    viewModel: SearchResultsViewModel,
    clock: Clock,
    onSaveSearchClicked: (SaveSearchButtonPosition) -> Unit,
    paddingValues: PaddingValues,
) {
    // The list state is created here so the same instance drives the LazyColumn and is passed to
    // the notifier below.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // One instance per list state and scope; the instance itself is not used here
    remember(listState, coroutineScope) {
        // Keyed on listState and coroutineScope, so a new notifier is built only when one of them
        // changes, not when results, viewModel or clock change on recomposition.
        JobListViewAttributeNotifier(2, viewModel, listState, clock, coroutineScope)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
    ) {
        LazyColumn(state = listState) {
            // The header and the 16dp spacer are fixed items ahead of the results, so result index
            // 0 is the third item of the LazyColumn.
            item { ContentHeader(results = results) }

            item { Spacer(Modifier.padding(bottom = 16.dp)) }

            val searchItemViewStates = results.searchItemViewStates
            // Keys join the position with a card-type suffix: a JobAd at index 3 gets "3" followed
            // by the job-card suffix, so a job card and an interleave card at the same index never
            // share a key. An item that moves to another index gets a new key. Every item gets the
            // same null content type.
            itemsIndexed(
                items = searchItemViewStates,
                key = { index, item ->
                    val cardTypeSuffix = if (item is JobAd) {
                        SearchCardType.JobCard.suffix
                    } else {
                        SearchCardType.InterleaveCard.suffix
                    }
                    "$index$cardTypeSuffix"
                },
                contentType = { _, _ -> null },
            ) { index, item ->
                when (item) {
                    is JobAd ->
                        JobCard(
                            data = item.cardData,
                            toggleSaveJob = item.onSaveJobToggled,
                            doOnLoadJobDetail = item.onJobClicked,
                        )

                    is SavedSearchInterleave ->
                        SaveSearchInterleaveCard(
                            requiredSize = index,
                            isSaveSearchButtonVisible = results.saveSearchButtonVisible,
                            stringResourceWithArgs =
                                if (results.saveSearchButtonVisible) {
                                    // While the button is shown, the card shows the prompt
                                    // subtitle; once it is hidden, it shows the success text for
                                    // the same keyword and location.
                                    item.subtitleMessage()
                                } else {
                                    item.successMessage()
                                },
                            onClickSaveSearch = onSaveSearchClicked,
                        )
                }
            }

            // The pagination row appears only when pagination data exists; the header's total
            // count uses the same null check.
            if (results.pagination != null) {
                item { Pagination(results.pagination) }
            }

            // relatedSearches adds its own items to this list scope, after pagination.
            relatedSearches(results.relatedSearches)

            // The floating button is drawn over the list inside the Box, so this trailing 72dp,
            // added only while the button shows, lets the last items scroll up clear of it.
            if (results.saveSearchButtonVisible) {
                item { Spacer(modifier = Modifier.height(72.dp)) }
            }
        }
        SaveSearchButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .fillMaxWidth()
                .padding(12.dp),
            visible = results.saveSearchButtonVisible,
        ) {
            // The interleave card is handed onSaveSearchClicked directly and is not bound to the
            // Sticky position here.
            onSaveSearchClicked(SaveSearchButtonPosition.Sticky)
        }
    }

    // Composed outside the Box; it stays only while the view state carries a dialog state, so
    // clearing that field removes it.
    results.pushNotificationRationaleDialog?.let { viewState ->
        PushNotificationRationaleDialog(viewState)
    }
}

@Composable
private fun SaveSearchButton(
    modifier: Modifier,
    visible: Boolean,
    onClick: () -> Unit,
) {
    // Offsets of { it } equal the button's full height, so it slides up from just below its
    // resting place while fading in, and reverses that on exit.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
    ) {
        PrimaryButton(onClick = { onClick() }) {
            // Bell tinted like the label, and the label upper-cased independently of the locale.
            Image(
                painter = painterResource(R.drawable.ic_notification_bell),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(LocalContentColor.current),
            )
            Text(
                text = stringResource(R.string.set_alert_for_search).uppercase(Locale.ROOT),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp),
            )
        }
    }
}

@Composable
private fun ContentHeader(results: SearchResultsViewState.Results) {
    // Top space above the header row, on top of the list padding.
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .padding(start = 24.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val pagination = results.pagination
        if (pagination != null) {
            // weight(1f) lets the count take the remaining width and pushes the freshness chips to
            // the row's end; without pagination there is no count and the chips start at the left.
            TotalJobCount(
                modifier = Modifier.weight(1f),
                count = pagination.totalNumResults,
            )
        }
        FreshnessFilter(results)
    }
}

@Composable
private fun FreshnessFilter(results: SearchResultsViewState.Results) {
    val freshness = results.freshness
    // Null freshness shows no chips at all; an empty list gives an empty Row.
    if (freshness != null) {
        FilterChipGroup(freshness)
    }
}

@Composable
private fun FilterChipGroup(filters: List<SearchResultsViewState.Results.Filter>) {
    Row(
        modifier = Modifier.padding(horizontal = 24.dp),
    ) {
        // A spacer follows every chip, the last one included, so the row ends with 8dp of extra
        // space.
        filters.forEach { filter ->
            FilterChip(filter)
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

@Composable
private fun FilterChip(filter: SearchResultsViewState.Results.Filter) {
    // Selected chips get a primary fill at 10% alpha, a primary border and primary text;
    // unselected ones get surface fill, a border at 26% alpha and the theme text color.
    // defaultMinSize keeps short labels at least 48dp wide. Selection comes from the view state,
    // so a tap only changes the look once onTap leads to updated state.
    Surface(
        modifier = Modifier
            .defaultMinSize(minWidth = 48.dp)
            .clickable { filter.onTap() },
        shape = RoundedCornerShape(30.dp),
        color =
            if (filter.isSelected) {
                MaterialTheme.colors.primary.withAlpha(0.1f)
            } else {
                MaterialTheme.colors.surface
            },
        border =
            BorderStroke(
                1.dp,
                if (filter.isSelected) {
                    MaterialTheme.colors.primary
                } else {
                    MaterialTheme.colors.borderColor.withAlpha(0.26f)
                },
            ),
    ) {
        Text(
            modifier =
                Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 4.dp,
                ),
            text = stringResource(filter.label),
            color =
                if (filter.isSelected) {
                    MaterialTheme.colors.primary
                } else {
                    MaterialTheme.colors.textColor
                },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
    }
}

@Composable private fun TotalJobCount(
    modifier: Modifier,
    count: Int,
) {
    val localContext = LocalContext.current
    // count is passed twice: once to choose the plural form and once as the format argument.
    val contentTextWithPlaceholders = localContext.resources.getQuantityString(
        R.plurals.search_result_content_total_jobs,
        count,
        count
    )

    // Finds only the first run of the digits 0 to 9 in the formatted text; later numbers stay
    // plain.
    val matchResult = Regex("\\d+").find(contentTextWithPlaceholders)

    val annotatedText = buildAnnotatedString {
        // With no digits in the text nothing is appended, so the Text below shows an empty string.
        if (matchResult != null) {
            val start = matchResult.range.first
            // IntRange is inclusive while substring's end is exclusive, hence the +1. For "120
            // jobs" the range is 0..2, start is 0, end is 3, giving "" plus bold "120" plus "
            // jobs".
            val end = matchResult.range.last + 1

            // Append the part of the string before the match
            append(contentTextWithPlaceholders.substring(0, start))

            // Bold the matched number
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(contentTextWithPlaceholders.substring(start, end))
            }

            // Append the part of the string after the match
            append(contentTextWithPlaceholders.substring(end))
        }
    }

    Text(
        modifier = modifier,
        text = annotatedText,
        color = MaterialTheme.colors.textColor,
        style = MaterialTheme.typography.h6.copy(lineHeight = 24.sp),
    )
}

/**
 * Branch order matters: the case with both values is checked first, and blank (empty or
 * whitespace) counts as missing. With keyword "nurse" and location " " the keyword-only resource
 * is chosen with args ["nurse"]; with both blank the all-jobs resource gets no args.
 */
private fun SavedSearchInterleave.subtitleMessage(): StringResourceWithArgs =
    when {
        keyword.isNotBlank() && location.isNotBlank() ->
            StringResourceWithArgs(
                R.string.search_result_alert_subtitle_keyword_location,
                listOf(keyword, location),
            )

        keyword.isNotBlank() ->
            StringResourceWithArgs(
                R.string.search_result_alert_subtitle_keyword,
                listOf(keyword),
            )

        location.isNotBlank() ->
            StringResourceWithArgs(
                R.string.search_result_alert_subtitle_location,
                listOf(location),
            )

        else ->
            StringResourceWithArgs(
                R.string.search_result_alert_subtitle_all_jobs,
                emptyList(),
            )
    }

/**
 * Uses the same selection rules and argument order (keyword, then location) as subtitleMessage,
 * with the success resources instead.
 */
private fun SavedSearchInterleave.successMessage(): StringResourceWithArgs =
    when {
        keyword.isNotBlank() && location.isNotBlank() ->
            StringResourceWithArgs(
                R.string.search_result_alert_success_keyword_location,
                listOf(keyword, location),
            )

        keyword.isNotBlank() ->
            StringResourceWithArgs(
                R.string.search_result_alert_success_keyword,
                listOf(keyword),
            )

        location.isNotBlank() ->
            StringResourceWithArgs(
                R.string.search_result_alert_success_location,
                listOf(location),
            )

        else ->
            StringResourceWithArgs(
                R.string.search_result_alert_success_all_jobs,
                emptyList(),
            )
    }
