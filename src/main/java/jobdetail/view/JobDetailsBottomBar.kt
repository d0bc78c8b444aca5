/*
 * Draws the bottom bar of a job details screen from a JobDetailViewState, showing an apply button
 * beside a round save toggle, or nothing when the footer is hidden. Both buttons only pass taps up
 * through the two callbacks and change no state here. After the caller updates the view state from
 * those taps, recomposition redraws the bar. The isSaved flag alone switches the save button's
 * test tag, border, background, icon and tint together, so these always agree.
 */
package jobdetail.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R
import ui.component.PrimaryButton
import jobdetail.JobDetailViewState
import theme.borderColor
import theme.iconColor

/**
 * The caller owns all state, so the bar shows whatever jobDetailViewState holds and reports taps
 * through onJobViewOrApplyClick and onToggleJobSaveClick.
 */
@Composable
fun JobDetailsBottomBar(
    containerColor: Color,
    onJobViewOrApplyClick: () -> Unit,
    jobDetailViewState: JobDetailViewState,
    onToggleJobSaveClick: () -> Unit
) {
    // When isFooterVisible is false the function emits nothing, so the screen takes no space for a
    // footer.
    if (jobDetailViewState.isFooterVisible) {
        // The bar height is fixed at 72dp, and the Row's 12dp padding on each side leaves 72 - 24
        // = 48dp, exactly the height of the round save button.
        BottomAppBar(
            modifier = Modifier
                .height(72.dp),
            backgroundColor = containerColor
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight of 1f gives the apply column all the width left after the 8dp spacer
                // and the save button's column.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The button shows the text for the string resource id in applyText, and
                    // isApplyEnabled controls whether it takes taps.
                    PrimaryButton(
                        modifier = Modifier
                            .testTag("jobDetailsApplyJobButton")
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        onClick = { onJobViewOrApplyClick() },
                        enabled = jobDetailViewState.isApplyEnabled
                    ) {
                        Text(
                            text = stringResource(jobDetailViewState.applyText),
                            style = MaterialTheme.typography.button
                        )
                    }
                }
                // Keeps an 8dp gap between the apply column and the save button.
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    // The save button is always enabled, and its test tag changes with isSaved so
                    // UI tests can read the saved state from the tag.
                    OutlinedButton(
                        onClick = onToggleJobSaveClick,
                        modifier = Modifier
                            .testTag(
                                if (jobDetailViewState.isSaved)
                                    "jobDetailsSaveButtonActive"
                                else
                                    "jobDetailsSaveButtonInactive"
                            )
                            .size(48.dp),
                        enabled = true,
                        shape = CircleShape,
                        border = BorderStroke(
                            1.dp,
                            if (jobDetailViewState.isSaved)
                                MaterialTheme.colors.secondary
                            else
                                MaterialTheme.colors.borderColor
                        ),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (jobDetailViewState.isSaved)
                                MaterialTheme.colors.secondaryVariant
                            else
                                Color.White
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The icon uses the selected bookmark drawable and the secondary tint when
                        // saved, and the plain drawable with iconColor otherwise, while its
                        // description stays the same in both states.
                        Icon(
                            painter = painterResource(
                                if (jobDetailViewState.isSaved)
                                    R.drawable.ic_bookmark_selected
                                else
                                    R.drawable.ic_bookmark
                            ),
                            contentDescription = stringResource(R.string.save_job),
                            tint = if (jobDetailViewState.isSaved)
                                MaterialTheme.colors.secondary
                            else
                                MaterialTheme.colors.iconColor
                        )
                    }
                }
            }
        }
    }
}
