/*
 * Renders a read-only profile screen from a ProfileViewState as one padded column: an initials
 * avatar, the name, contact and work-rights rows, optional role and shift sections, profile
 * visibility and the resume. Most rows go through iconRow, which puts a tinted icon before a
 * content slot, and plain values use rowLabel for one-line ellipsized text. Optional sections
 * appear only when their nullable fields are set, and dividers separate the groups. The resume row
 * is clickable only when downloading is enabled, and a click then goes through a
 * storage-permission state that calls onViewResume once the permission is granted.
 */
package myprofile.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.permission.EnsurePermission
import app.permission.rememberEnsurePermissionState
import app.presentation.getNonScaledSp
import app.presentation.getScaledDp
import app.restore.DateFormatter
import app.theme.bold
import app.theme.iconTintColor
import app.theme.mutedTextColor
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import com.dorvodex.android.sgjobsdb.R
import tracking.conditional

@Composable
fun ProfileView(
    modifier: Modifier = Modifier,
    viewState: ProfileViewState
) {
    // The 24dp horizontal padding is chained after the caller's modifier, so whatever the caller
    // passes is applied first.
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Only the avatar is centered; the other children stay at the start edge, which is the
        // Column default.
        avatar(
            Modifier
                .padding(vertical = 24.dp)
                .align(Alignment.CenterHorizontally),
            viewState.initials
        )

        Text(
            modifier = Modifier.testTag("profileViewName"),
            text = viewState.name,
            style = MaterialTheme.typography.body1.bold
        )

        iconRow(iconRes = R.drawable.ic_phone) {
            rowLabel(Modifier.testTag("profileViewPhone"), viewState.phoneNumber)
        }

        iconRow(iconRes = R.drawable.ic_location) {
            rowLabel(Modifier.testTag("profileViewLocation"), viewState.location)
        }

        // The work-rights row exists only when countryNameResId is non-null, and the resolved
        // country name is the single argument to formatStringResId.
        viewState.workRights.countryNameResId?.let { value ->
            iconRow(iconRes = viewState.workRights.iconResId) {
                // When eligibility is unknown, the same formatted text is drawn in the error
                // color, without rowLabel's single-line limit or its test tag.
                if (viewState.workRights.isWorkEligibilityUnknown) Text(
                    text = stringResource(viewState.workRights.formatStringResId, stringResource(value)),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.body1
                )
                else rowLabel(
                    modifier = Modifier.testTag("profileViewWorkRights"),
                    text = stringResource(viewState.workRights.formatStringResId, stringResource(value))
                )
            }
        }

        Divider(Modifier.padding(horizontal = 20.dp, vertical = 32.dp))

        // The role row and its trailing divider are both skipped when currentRole is null.
        viewState.currentRole?.apply {
            // Top alignment keeps the icon level with the title when a start date adds a second
            // line.
            iconRow(iconRes = R.drawable.ic_jobs, verticalAlignment = Alignment.Top) {
                roleDetails(viewState.currentRole)
            }
            Divider(Modifier.padding(horizontal = 20.dp, vertical = 32.dp))
        }

        // When showZalmeDex is true and specificShiftTime is null, the run branch shows an
        // error-tinted warning icon with empty content in place of the display view; this divider
        // uses 20dp on every side.
        if (viewState.showZalmeDex) {
            viewState.specificShiftTime?.apply {
                ZalmeDexDisplayView(specificShiftTime = viewState.specificShiftTime)
            } ?: run {
                iconRow(iconRes = R.drawable.ic_warning_red, tint = MaterialTheme.colors.error) {}
            }
            Divider(Modifier.padding(20.dp))
        }

        iconRow(iconRes = R.drawable.ic_show, verticalAlignment = Alignment.Top) {
            profileVisibility(viewState.visibility)
        }

        Divider(Modifier.padding(horizontal = 20.dp, vertical = 32.dp))

        // The resume name is clickable only when isDownloadEnabled is true; otherwise it is a
        // plain tagged label.
        iconRow(iconRes = R.drawable.ic_jobspecific_resume) {
            if (viewState.resume.isDownloadEnabled) resumeLabel(text = viewState.resume.name, viewState.onViewResume)
            else rowLabel(Modifier.testTag("profileViewResume"), viewState.resume.name)
        }
    }
}

/**
 * Draws a 52dp circular shadowed surface with the initials centered inside it.
 */
@Composable
private fun avatar(modifier: Modifier = Modifier, initials: String) {
    Surface(
        modifier = modifier
            .size(52.dp)
            .shadow(elevation = 8.dp, shape = CircleShape)
    ) {
        val borderColor = MaterialTheme.colors.secondaryTextColor
        // Outline the avatar only in a dark theme
        val showBorder = !MaterialTheme.colors.isLight

        // Going by the call, conditional adds the 2dp circular border only when showBorder is
        // true.
        Box(
            modifier = Modifier.conditional(showBorder) { border(BorderStroke(2.dp, borderColor), CircleShape) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = initials,
                color = MaterialTheme.colors.primaryTextColor,
                fontSize = 18.getNonScaledSp()
            )
        }
    }
}

/**
 * Lays out an icon, an 8dp gap and the caller's content in a Row with 8dp vertical padding. The
 * default tint is read from the theme when the row is composed. The null content description marks
 * the icon as decorative. Content runs in RowScope, which lets roleDetails be declared as a
 * RowScope extension.
 */
@Composable
private fun iconRow(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    tint: Color = MaterialTheme.colors.iconTintColor,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        verticalAlignment = verticalAlignment
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(tint)
        )

        Spacer(Modifier.width(8.dp))

        content()
    }
}

/**
 * Shows the visibility label above a muted description whose string resource is formatted with the
 * app name as its argument.
 */
@Composable
private fun profileVisibility(
    visibility: ProfileViewState.Visibility
) {
    Column {
        rowLabel(Modifier.testTag("profileViewPrivacy"), stringResource(visibility.labelResId))

        Spacer(modifier = Modifier.height(8.getScaledDp()))

        Text(
            text = stringResource(
                visibility.descriptionResId,
                stringResource(R.string.app_name)
            ),
            style = MaterialTheme.typography.body2.copy(
                color = MaterialTheme.colors.mutedTextColor,
                lineHeight = 24.sp,
                lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
            )
        )
    }
}

// The permission prompt is skipped while showPermission is true (by default in inspection mode)
@Composable
private fun resumeLabel(text: String, onViewResume: () -> Unit, showPermission: Boolean = LocalInspectionMode.current) {
    // The state is built with the storage permission and a rationale body, and onViewResume is
    // passed in as the grant callback, so the click handler below never calls it directly.
    val permissionState = rememberEnsurePermissionState(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        stringResource(R.string.profile_view_resume_storagePermission_body),
        onPermissionGranted = onViewResume
    )

    // With the default in inspection mode, EnsurePermission is not composed, so clicks only update
    // the state.
    if (!showPermission) EnsurePermission(permissionState)

    // Each click replaces permissionState.value with its withShow() result; this is the same state
    // object passed to EnsurePermission above.
    ClickableText(
        text = buildAnnotatedString {
            append(text)
            // The span runs from 0 to text.length, so it colors the whole name; an empty name
            // gives an empty span.
            addStyle(
                style = SpanStyle(color = MaterialTheme.colors.primaryTextColor),
                start = 0,
                end = text.length
            )
        },
        overflow = TextOverflow.Ellipsis,
        onClick = { permissionState.value = permissionState.value.withShow() }
    )
}

/**
 * Shows the role title and, only when startedDate is non-null, an 8dp gap and a muted line built
 * from the started string with the date formatted by DateFormatter for the current configuration.
 */
@Composable
private fun RowScope.roleDetails(currentRole: ProfileViewState.CurrentRole) {
    Column {
        rowLabel(Modifier.testTag("profileViewRole"), currentRole.title)
        currentRole.startedDate?.also { date ->
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(
                    R.string.profile_view_currentRole_started,
                    DateFormatter.format(date, LocalConfiguration.current, true)
                ),
                color = MaterialTheme.colors.mutedTextColor,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Single-line body1 text ended with an ellipsis; callers pass a test-tagged modifier so each value
 * can be found by its tag.
 */
@Composable
private fun rowLabel(modifier: Modifier = Modifier, text: String) =
    Text(
        modifier = modifier,
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.body1
    )
