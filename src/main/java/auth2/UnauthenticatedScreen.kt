/*
 * Renders the signed-out screen from an UnauthenticatedViewState: an image, a title and a
 * description centered in the upper area, with the authentication options panel below them. All
 * text, imagery and click handlers come from the state object. The composable keeps no state of
 * its own and only passes the six callbacks on to AuthOptionsPanel.
 */
package auth2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.view.AuthOptionsPanel
import com.dorvodex.android.sgjobsdb.R
import theme.secondary

@Composable
internal fun UnauthenticatedScreen(state: UnauthenticatedViewState) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.fragment_margin),
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1.0f) gives this inner column all the height left after the options panel and the
        // bottom spacer. Arrangement.Center then centers the image and texts within that remaining
        // area, not within the whole screen.
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = state.imageResId),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(id = state.title),
                style = MaterialTheme.typography.h5,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = state.description),
                style = MaterialTheme.typography.body1.secondary(),
            )
        }
        AuthOptionsPanel(
            onLogInWithFacebookClicked = state.onLogInWithFacebookClicked,
            onCreateAccountClicked = state.onCreateAccountClicked,
            onLogInWithGoogleClicked = state.onLogInWithGoogleClicked,
            onTermsOfServiceClicked = state.onTermsOfServiceClicked,
            onLogInClicked = state.onLogInClicked,
            onPrivacyPolicyClicked = state.onPrivacyPolicyClicked
        )
        // Keeps a fixed 32dp gap between the options panel and the bottom edge of the screen.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
