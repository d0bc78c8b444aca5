/*
 * Renders an AuthInterimViewState as a centred column: title and description are string resource
 * ids resolved here, and the six click callbacks go unchanged to AuthOptionsPanel, so this screen
 * holds no state.
 */
package auth2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.view.AuthOptionsPanel

/**
 * The sign-in prompt: title and message of the request, then the social, sign-up and log-in
 * options with the terms and privacy footer.
 */
@Composable
fun AuthScreen(state: AuthInterimViewState) {
    // The Surface fills with the theme background and, by Material's default, gives the Text
    // children the matching content colour.
    Surface(color = MaterialTheme.colors.background) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // TextAlign.Center is still needed, because CenterHorizontally only centres each Text
            // box, not the wrapped lines inside it.
            Text(
                text = stringResource(state.title),
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(state.description),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center,
            )
            // The 24 dp gap, three times the 8 dp above, sets the options apart from the title and
            // message.
            Spacer(Modifier.height(24.dp))
            // AuthFormMapper decides which view model call each callback makes.
            AuthOptionsPanel(
                onPrivacyPolicyClicked = state.onPrivacyPolicyClicked,
                onTermsOfServiceClicked = state.onTermsOfServiceClicked,
                onLogInWithGoogleClicked = state.onLogInWithGoogleClicked,
                onLogInWithFacebookClicked = state.onLogInWithFacebookClicked,
                onCreateAccountClicked = state.onCreateAccountClicked,
                onLogInClicked = state.onLogInClicked,
            )
        }
    }
}
