/*
 * Renders the introduction step of the wizard as a full-size column whose children are centred
 * horizontally: an illustration, a title, a subtitle, a full-width action button and a centred
 * description. A screen view is tracked through Tracker's onResume callback. The only interaction
 * is the button, which calls the caller-supplied onGetStarted.
 */
package evleren.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.features.evleren.presentation.WizardStartFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import ui.component.PrimaryButton
import com.dorvodex.android.features.common.presentation.Tracker
import app.theme.JoraTypography

@Composable
fun WizardGettingStarted(onGetStarted: () -> Unit) {
    // Reports the screen view against WizardStartFragment with Screen.EvleRenIntroduction each
    // time Tracker invokes onResume.
    Tracker(onResume = {
        trackScreenView(WizardStartFragment::class.java, Screen.EvleRenIntroduction)
    })

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription keeps the illustration out of accessibility announcements, so
        // it is treated as decorative.
        Image(
            painter = painterResource(R.drawable.illust_wizard_start),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(24.dp))

        Text(
            style = JoraTypography.withFontStyleA(MaterialTheme.typography.h4),
            text = stringResource(id = R.string.evleRen_wizard_intro_title)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            style = MaterialTheme.typography.body1,
            text = stringResource(id = R.string.evleRen_wizard_intro_subTitle)
        )
        Spacer(modifier = Modifier.height(40.dp))
        // Padding is applied before fillMaxWidth, so the button fills the width minus 24dp on each
        // side. Clicks go straight to onGetStarted, so the caller decides what happens next.
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            onClick = onGetStarted,
            content = GettingStartedComposables.actionContent
        )
        // At 72dp this is the largest gap in the column, and it sets the description apart from
        // the button.
        Spacer(modifier = Modifier.height(72.dp))
        // Only this text sets TextAlign.Center; the title and subtitle rely on the column's
        // horizontal centring.
        Text(
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.evleRen_wizard_intro_description)
        )
    }
}
