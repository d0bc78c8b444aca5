/*
 * Renders one job listing as a clickable Compose card, built either from plain values or from a
 * JobCardData. The main JobCard stacks three parts inside a Card: a header with the title and a
 * bookmark toggle, an optional expired notice, and a footer with badges, a date or sponsored
 * label, and an apply button. The card records its measured height in remembered state on every
 * layout pass, so a translucent loading overlay can cover exactly that area while an apply is in
 * progress. Save, detail and apply callbacks are passed straight through, and the card keeps no
 * other state.
 */
package app.myjobs.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.asSubtitle
import app.theme.asTitle
import app.theme.darkTone
import app.theme.lightColors
import app.theme.lightTone
import app.theme.textPrimary
import app.theme.withAlpha
import app.util.formatDate
import com.dorvodex.android.sgjobsdb.R
import ui.component.PrimaryButton
import app.myjobs.ui.SimpleFlowRow
import app.myjobs.screen.JobCardData.JobDate
import app.myjobs.screen.JobCardData.OneClickApply

/**
 * The text column and the bookmark toggle share a Box, so the toggle overlaps the column's
 * top-right corner. The title's 48dp end padding keeps long titles from running under it.
 */
@Composable
private fun Header(
    title: String,
    isSaved: Boolean,
    employer: String,
    location: String,
    freshnessBadge: FreshnessBadgeViewState?,
    toggleSaveJob: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column {
            // The spacer is added only together with the badge. Without a badge, the title's own
            // 16dp top padding is the only gap at the card's top.
            freshnessBadge?.let {
                Spacer(modifier = Modifier.height(16.dp))
                FreshnessBadge(it)
            }
            Text(
                text = title,
                color = MaterialTheme.colors.textPrimary,
                style = MaterialTheme.typography.body1.asTitle(),
                modifier = Modifier
                    .semantics {
                        // The title text itself is attached to the title's semantics.
                        contentDescription = title
                    }
                    .padding(top = 16.dp, end = 48.dp, bottom = 8.dp))
            // An empty employer or location emits nothing at all, so neither leaves a blank line
            // or an extra 8dp gap.
            if (employer.isNotEmpty()) {
                Text(
                    text = employer,
                    color = MaterialTheme.colors.textPrimary,
                    style = MaterialTheme.typography.body2.asSubtitle(),
                    modifier = Modifier.padding(end = 16.dp, bottom = 8.dp)
                )
            }
            if (location.isNotEmpty()) {
                Text(
                    text = location,
                    color = MaterialTheme.colors.textPrimary,
                    style = MaterialTheme.typography.body2.asSubtitle(),
                    modifier = Modifier.padding(end = 16.dp)
                )
            }
        }
        // The new checked value given to onCheckedChange is ignored. The icon changes only when
        // the caller flips isSaved in response to toggleSaveJob and the card recomposes.
        IconToggleButton(
            checked = isSaved,
            onCheckedChange = {
                toggleSaveJob()
            },
            modifier = Modifier
                .padding(top = 4.dp)
                .align(Alignment.TopEnd)
        ) {
            if (isSaved) {
                Icon(
                    painter = painterResource(R.drawable.ic_bookmark_selected),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_bookmark),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary
                )
            }
        }
    }
}

/**
 * Shown under the header when the job is expired: a tinted expired icon beside a short notice in
 * the dark tone.
 */
@Composable
private fun ExpiredContent() {
    Row(
        modifier = Modifier.padding(top = 16.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_jobspecific_expired),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.lightTone)
        )
        Text(
            modifier = Modifier.padding(start = 8.dp, end = 16.dp),
            text = stringResource(R.string.this_job_has_expired),
            color = MaterialTheme.colors.darkTone,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * A sponsored card shows the sponsored label and advertiser in place of the date line, so jobDate
 * is never shown when isSponsored is true.
 */
@Composable
private fun Footer(
    jobDate: JobDate?,
    badges: List<Badge>,
    isSponsored: Boolean,
    advertiser: String?,
    oneClickApply: OneClickApply?,
    onApply: (() -> Unit)?
) {
    Column {
        if (badges.isNotEmpty()) {
            Badges(badges)
        }
        if (isSponsored) {
            Row(
                modifier = Modifier.padding(top = 16.dp)
            ) {
                SponsoredAdBadgeView()
                // With a null advertiser the row holds only the sponsored badge.
                advertiser?.let { text ->
                    Text(
                        text = text,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        } else {
            JobDateView(jobDate)
        }
        // The apply button exists only when oneClickApply is non-null. It is disabled while a
        // request is loading or after applying, so repeated taps cannot start a second apply. A
        // null onApply leaves an enabled button that does nothing.
        oneClickApply?.let { data ->
            PrimaryButton(
                onClick = { onApply?.invoke() },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                enabled = !data.isLoading && !data.isApplied,
            ) {
                Text(
                    text = if (data.isApplied) {
                        stringResource(R.string.applied)
                    } else {
                        stringResource(R.string.profile_apply_applyButton)
                    }
                )
            }
        }
    }
}

/**
 * Emits nothing for a null date. For a LISTED date the text is the posted string, a space, then
 * the formatted date; for APPLIED_AT it starts with the applied string instead.
 */
@Composable
private fun JobDateView(jobDate: JobDate?) {
    jobDate?.let {
        val jobDateText = when (it.type) {
            JobDate.JobDateType.LISTED -> R.string.posted
            JobDate.JobDateType.APPLIED_AT -> R.string.applied
        }
        // The current Context is what formatDate receives as its second argument.
        val lang = LocalContext.current
        val formatJobDate = formatDate(jobDate.date, lang)
        val text = "${stringResource(jobDateText)} $formatJobDate"
        Text(
            text = text,
            color = MaterialTheme.colors.lightColors,
            style = MaterialTheme.typography.body2,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * A single label inside a 1dp border with 2dp rounded corners, drawn in the light colour.
 */
@Composable
private fun SponsoredAdBadgeView() {
    Row(
        modifier = Modifier.border(1.dp, MaterialTheme.colors.lightColors, RoundedCornerShape(2.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.sponsored_ad_label),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Places every badge, in list order, inside a SimpleFlowRow aligned to the start, 16dp below the
 * preceding content.
 */
@Composable
fun Badges(badges: List<Badge>) {
    SimpleFlowRow(
        Modifier.padding(top = 16.dp),
        Alignment.Start,
        8.dp,
        8.dp,
    ) {
        badges.forEach { badge ->
            BadgeView(badge)
        }
    }
}

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JobCard(
    title: String,
    employer: String,
    location: String,
    freshnessBadge: FreshnessBadgeViewState?,
    isExpired: Boolean,
    isSaved: Boolean,
    badges: List<Badge>,
    jobDate: JobDate?,
    toggleSaveJob: () -> Unit,
    doOnLoadJobDetail: () -> Unit,
    onApply: (() -> Unit)?,
    isSponsored: Boolean,
    advertiser: String?,
    oneClickApply: OneClickApply? = null,
) {
    // Density turns the measured pixel height into dp. For example, 600px at density 2.0 gives
    // 300.dp.
    val density = LocalDensity.current
    // The height starts at 0.dp, so the overlay has no height until the first layout callback
    // writes the real value and triggers recomposition.
    var heightDp by remember { mutableStateOf(0.dp) }
    Box(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 8.dp)
    ) {
        // Tapping anywhere on the card opens the job detail. The bookmark toggle and the apply
        // button handle their own taps instead.
        Card(
            onClick = doOnLoadJobDetail,
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    heightDp = with(density) { coordinates.size.height.toDp() }
                },
            shape = RoundedCornerShape(8.dp),
            elevation = 8.dp,
        ) {
            // There is no top padding here because the header supplies its own top spacing.
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                Header(
                    title,
                    isSaved,
                    employer,
                    location,
                    freshnessBadge,
                    toggleSaveJob
                )
                // The expired notice sits between the header and footer; the footer is still shown
                // for expired jobs.
                if (isExpired) {
                    ExpiredContent()
                }
                Footer(
                    jobDate,
                    badges,
                    isSponsored,
                    advertiser,
                    oneClickApply,
                    onApply
                )
            }
        }
        // Dims the card with a progress indicator while applying
        if (oneClickApply?.isLoading == true) {
            // Drawn after the Card in the same Box, so it sits on top. Its width comes from
            // fillMaxWidth and its height from the card's recorded height, which together cover
            // the card and dim it with the surface colour at 40% alpha.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.surface.withAlpha(0.4f))
                    .fillMaxWidth()
                    .height(heightDp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A fixed 40dp spinner, centred by the column's arrangement and alignment.
                CircularProgressIndicator(modifier = Modifier.size(40.dp))
            }
        }
    }
}

/**
 * Convenience overload that unpacks a JobCardData; its apply field becomes oneClickApply. onApply
 * defaults to null, so callers who show an apply button must pass a handler.
 */
@Composable
fun JobCard(
    data: JobCardData,
    toggleSaveJob: () -> Unit,
    doOnLoadJobDetail: () -> Unit,
    onApply: (() -> Unit)? = null,
) {
    JobCard(
        title = data.title,
        employer = data.employer,
        location = data.location,
        freshnessBadge = data.freshnessBadgeViewState,
        isExpired = data.isExpired,
        isSaved = data.isSaved,
        badges = data.badges,
        jobDate = data.jobDate,
        toggleSaveJob = toggleSaveJob,
        doOnLoadJobDetail = doOnLoadJobDetail,
        onApply = onApply,
        isSponsored = data.isSponsored,
        advertiser = data.advertiser,
        oneClickApply = data.apply,
    )
}
