/*
 * Supplies fixed composable lambdas for the profile view. One is a text row that shows the
 * profile_view_zalmeDex_emptyInfo string, and the other builds one ProfileViewState from constant
 * values and passes it to ProfileView. Nothing is remembered, so the state is rebuilt on each
 * recomposition, and onViewResume is an empty lambda.
 */
package myprofile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zalmedex.AvailabilityRecord
import com.dorvodex.android.sgjobsdb.R
import java.time.Instant

/**
 * The sample state sets showZalmeDex to true with a default-constructed AvailabilityRecord, and it
 * parses a fixed UTC instant for the current role, so the rendered output does not depend on the
 * clock.
 */
internal object ProfileViewSingletons {

    /**
     * Colour and text style are read from MaterialTheme at composition time, so the text takes
     * onSurface and body1 from whatever theme encloses the row. The RowScope receiver limits calls
     * to slots that provide a Row scope.
     */
    val iconRowLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.profile_view_zalmeDex_emptyInfo),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
    }

    // Sample data for previewing the profile view.
    val profileViewLambda: @Composable () -> Unit = {
        val currentRole = ProfileViewState.CurrentRole("Software Engineer", Instant.parse("2022-12-03T10:15:30.00Z"))
        val resume = ProfileViewState.Resume("Resume.pdf", true)
        val visibility = ProfileViewState.Visibility(
            labelResId = R.string.profile_createEdit_privacyStandard,
            descriptionResId = R.string.profile_createEdit_privacyStandard_body
        )
        val workRights = ProfileViewState.WorkRights(
            countryNameResId = R.string.country_australia,
            formatStringResId = R.string.profile_createEdit_workRights_requireSponsor,
            iconResId = R.drawable.ic_sponsorship
        )
        val zalmeDex = AvailabilityRecord()
        ProfileView(
            viewState = ProfileViewState(
                initials = "JD",
                name = "John Doe",
                phoneNumber = "+1 234 567 890",
                location = "San Francisco, CA",
                currentRole =  currentRole,
                resume =  resume,
                workRights =  workRights,
                visibility =  visibility,
                onViewResume =  { },
                showZalmeDex = true,
                specificShiftTime = zalmeDex
            )
        )
    }
}
