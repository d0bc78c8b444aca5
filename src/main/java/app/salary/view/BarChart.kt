/*
 * Draws a salary distribution chart in Jetpack Compose: a header with bold arguments in its title
 * and subtitle, a row of equally wide bars, and a label row under the bars. BarChart gives each
 * SalaryGrouping one column, made of an indicator, a 100dp bar area and the bar. It then builds a
 * second row that labels the first and last groupings, plus the highlighted grouping when it lies
 * between them. A custom Layout measure policy keeps that middle label from overlapping the min
 * and max labels. Each grouping's highlighted flag switches the bar, indicator and label colours.
 */
package app.salary.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import salary.SalaryDetails
import salary.SalaryGrouping
import app.theme.secondaryTextColor
import app.theme.textColor
import app.theme.withFontStyleD
import app.util.findRange
import com.dorvodex.android.sgjobsdb.R

@Composable
fun BarChartHeader(salaryDetails: SalaryDetails) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 26.dp,
                bottom = 0.dp,
            ),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title comes from a format resource with titleArg inserted, so findRange locates the
        // inserted text inside the full string to bold it.
        val text = stringResource(R.string.jobDetails_salaryGraph_header_title, salaryDetails.titleArg)
        // The argument is shown in bold within the title.
        val rangeToHighlight = text.findRange(salaryDetails.titleArg)
        Text(
            text = buildAnnotatedString {
                append(text)
                // addStyle takes an exclusive end while the range's last is inclusive, hence last
                // + 1; a range 6..11 styles characters 6 to 11 with end 12.
                addStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.textColor,
                        fontWeight = FontWeight.Bold,
                    ),
                    start = rangeToHighlight.first,
                    end = rangeToHighlight.last + 1,
                )
            },
            color = MaterialTheme.colors.textColor,
            style = MaterialTheme.typography.h5.withFontStyleD(),
        )

        Spacer(modifier = Modifier.height(6.dp))
        val text2 = stringResource(
            R.string.jobDetails_salaryGraph_header_subtitle_prefix,
            salaryDetails.subtitleArg,
        )
        val subtitleRangeToHighlight = text2.findRange(salaryDetails.subtitleArg)
        Text(
            buildAnnotatedString {
                append(text2)
                addStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.textColor,
                        fontWeight = FontWeight.Bold,
                    ),
                    start = subtitleRangeToHighlight.first,
                    end = subtitleRangeToHighlight.last + 1,
                )
                // The period text is appended after the styled range, so it keeps the plain colour
                // and weight and is not bolded.
                append(" ")
                append(stringResource(salaryDetails.periodResId))
            },
            color = MaterialTheme.colors.textColor,
            style = MaterialTheme.typography.caption.withFontStyleD(),
        )

        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.jobDetails_salaryGraph_header_description),
            color = MaterialTheme.colors.secondaryTextColor,
            style = MaterialTheme.typography.caption.withFontStyleD(),
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Emits two rows in sequence into the caller's layout, bars first and labels second. The list must
 * not be empty, because first(), last() and the divisions by size all need at least one grouping.
 */
@Composable
fun BarChart(salaryGroupings: List<SalaryGrouping>) {
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 10.dp,
            )
            .fillMaxWidth(),
    ) {
        salaryGroupings.forEach {
            // Every column gets the same weight, 1/size, so the row splits evenly; with 4
            // groupings each weight is 0.25. The 6dp end padding forms the gap between bars.
            Column(
                modifier = Modifier
                    .weight(
                        weight = 1f / salaryGroupings.size,
                        fill = true,
                    )
                    .padding(end = 6.dp)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SalaryGroup(it)
            }
        }
    }

    val indicatorWidth = 6.dp
    val size = salaryGroupings.size
    // Label width in dp is the screen width minus 32, split evenly among groupings; a 360dp screen
    // with 4 groupings gives 82. Labels use it only as a minimum width.
    val labelWidth = (LocalConfiguration.current.screenWidthDp - 32) / size

    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 10.dp,
                bottom = 22.dp,
            )
            .fillMaxWidth(),
    ) {
        // Find the index of the highlighted salary grouping.
        val index = salaryGroupings.indexOfFirst { it.highlighted }

        // If neither the first nor the last grouping is highlighted, a custom
        // layout places the highlighted label between the min and the max.
        // Otherwise only the min and the max labels are shown, spaced apart.
        if (!salaryGroupings.first().highlighted && !salaryGroupings.last().highlighted) {
            // Zeroing the minimum constraints lets each label measure at its own size instead of
            // being stretched to the row's minimum. The inner labelWidth shadows the outer one and
            // is the 6dp indicator width in pixels. highlightedLeft is the column start plus half
            // the spare space beside a 6dp mark. For example, with maxWidth 1000px, size 5, index
            // 2 and density 2: the column width is 200, labelWidth is 12, and highlightedLeft is
            // 400 + 94 = 494. A label 120px wide then spans 434 to 554. The row's height is taken
            // from the min label.
            Layout(
                content = {
                    SalaryMinLabel(labelWidth, salaryGroupings.first())
                    SalaryHighlightedLabel(labelWidth, salaryGroupings, index)
                    SalaryMaxLabel(labelWidth, salaryGroupings.last())
                },
                measurePolicy = { measurables, constraints ->
                    val preventIntrinsics = constraints.copy(minWidth = 0, minHeight = 0)
                    val (minPlaceable, highlightedPlaceable, maxPlaceable) =
                        measurables.map { measurable -> measurable.measure(preventIntrinsics) }
                    val width = constraints.maxWidth / size
                    val labelWidth = indicatorWidth.toPx().toInt()
                    val highlightedLeft = index * width + (width - labelWidth) / 2
                    val highlightedStart = highlightedLeft - highlightedPlaceable.measuredWidth / 2
                    val highlightedRight = highlightedLeft + highlightedPlaceable.measuredWidth / 2
                    val joinTo = minPlaceable.width
                    val strafeTo = constraints.maxWidth - maxPlaceable.width
                    layout(constraints.maxWidth, minPlaceable.height) {
                        // The min label always sits at the left edge.
                        minPlaceable.placeRelative(0, 0)

                        // If the highlighted label would run into the max label, place it right before the max label.
                        if (highlightedRight > strafeTo) {
                            // This x equals strafeTo minus the label's width, so the label's right
                            // edge meets the max label's left edge. This check runs first, so it
                            // wins when the label would overlap both neighbours.
                            highlightedPlaceable.placeRelative(
                                x = constraints.maxWidth - highlightedPlaceable.width - maxPlaceable.width,
                                y = 0,
                            )
                            // If it would run into the min label, place it right after the min label.
                        } else if (highlightedStart < joinTo) {
                            // The label starts exactly where the min label ends.
                            highlightedPlaceable.placeRelative(minPlaceable.width, 0)
                            // Otherwise centre it under its bar.
                        } else {
                            highlightedPlaceable.placeRelative(highlightedStart, 0)
                        }

                        // strafeTo is maxWidth minus the max label's width, so the max label's
                        // right edge lands on the row's right edge.
                        maxPlaceable.placeRelative(strafeTo, 0)
                    }
                },
            )
        } else {
            // Here the highlighted grouping is the first or the last one, so its own min or max
            // label already shows the highlight colour. The weighted Spacer pushes the max label
            // to the row's end.
            SalaryMinLabel(labelWidth, salaryGroupings.first())
            Spacer(modifier = Modifier.weight(1f, true))
            SalaryMaxLabel(labelWidth, salaryGroupings.last())
        }
    }
}

/**
 * Emits into the Column that BarChart provides. The indicator sits above a fixed 100dp area whose
 * Row aligns the bar to the bottom, so bars of different heights share a baseline.
 */
@Composable
fun SalaryGroup(salaryGrouping: SalaryGrouping) {
    CommonSalaryIndicator(salaryGrouping = salaryGrouping)
    Spacer(modifier = Modifier.height(4.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        Bar(salaryGrouping)
    }

    Spacer(modifier = Modifier.height(4.dp))
}

@Composable
private fun Bar(salaryGrouping: SalaryGrouping) {
    // A Surface with empty content acts as a filled rounded rectangle; its height comes straight
    // from barHeight.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(salaryGrouping.barHeight),
        shape = RoundedCornerShape(4.dp),
        color = if (salaryGrouping.highlighted) {
            MaterialTheme.colors.primary
        } else {
            MaterialTheme.colors.secondary
        },
    ) {}
}

@Composable
private fun CommonSalaryIndicator(
    width: Dp = 13.dp,
    height: Dp = 3.dp,
    salaryGrouping: SalaryGrouping,
) {
    // Only a highlighted grouping draws the 13x3dp mark. Other groupings emit a 3dp spacer
    // matching the default mark height, so every column keeps the same layout above the bar area.
    if (salaryGrouping.highlighted) {
        Surface(
            modifier = Modifier
                .width(width)
                .height(height),
            shape = RoundedCornerShape(1.5.dp),
            color = MaterialTheme.colors.primary,
        ) {}
    } else {
        // Callers that pass a custom height to this function still get a 3dp spacer in the
        // non-highlighted case.
        Spacer(modifier = Modifier.fillMaxWidth().height(3.dp))
    }
}

@Composable
private fun SalaryMinLabel(width: Int, salaryGrouping: SalaryGrouping) {
    // Start-aligned so the lowest grouping's label lines up with the left edge of the first bar.
    Column(
        modifier = Modifier
            .defaultMinSize(minWidth = width.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        SalaryLabelTextView(salaryGrouping = salaryGrouping, textAlign = TextAlign.Start)
    }
}

@Composable
private fun SalaryHighlightedLabel(width: Int, salaryGroupings: List<SalaryGrouping>, index: Int) {
    // Centred horizontally so the text sits around the point that the measure policy computes
    // under the highlighted bar.
    Column(
        modifier = Modifier
            .defaultMinSize(minWidth = width.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SalaryLabelTextView(salaryGrouping = salaryGroupings[index], textAlign = TextAlign.Center)
    }
}

@Composable
private fun SalaryMaxLabel(width: Int, salaryGrouping: SalaryGrouping) {
    // The 6dp end padding matches each bar column's end padding, so the label's right edge lines
    // up with the last bar.
    Column(
        modifier = Modifier
            .defaultMinSize(minWidth = width.dp)
            .padding(end = 6.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End,
    ) {
        SalaryLabelTextView(salaryGrouping = salaryGrouping, textAlign = TextAlign.End)
    }
}

@Composable
private fun SalaryLabelTextView(salaryGrouping: SalaryGrouping, textAlign: TextAlign) {
    // A single line with ellipsis keeps a long label from growing the label row. Highlighted
    // groupings use the primary colour to match their bar.
    Text(
        text = salaryGrouping.label,
        color = if (salaryGrouping.highlighted) {
            MaterialTheme.colors.primary
        } else {
            MaterialTheme.colors.textColor
        },
        fontWeight = FontWeight.Medium,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.caption,
    )
}
