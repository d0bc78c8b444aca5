/*
 * Renders the authentication step of an onboarding pager. It shows a loading screen, a layout with
 * sign-in options, or a layout with only a forward action, depending on the AuthViewState passed
 * in. AuthenticationPage picks the branch, and both non-idle branches use the private
 * OnBoardingAuthScreen layout, which differs only by whether extra content is supplied. Tapping
 * the bottom action starts a coroutine that scrolls the pager one page forward and then calls the
 * state's onSkipClicked.
 */
package onboarding2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.view.AuthOptionsPanel
import app.theme.AppTypography
import app.viewstate.AuthViewState
import com.google.accompanist.pager.PagerState
import com.dorvodex.android.sgjobsdb.R
import composables.showLoadingScreen
import kotlinx.coroutines.launch

@Composable
fun AuthenticationPage(authViewState: AuthViewState, pagerState: PagerState) {
    // The scope belongs to this composition, so a scroll-and-skip job still running is cancelled
    // if the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when(authViewState) {
            is AuthViewState.Unauthenticated -> {
                OnBoardingUnAuthenticatedScreen(authViewState = authViewState) {
                    // animateScrollToPage suspends until the animation ends, so onSkipClicked runs
                    // only after the pager has moved, for example from page 2 to page 3. If the
                    // coroutine is cancelled during the scroll, onSkipClicked is not called.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        authViewState.onSkipClicked()
                    }
                }
            }
            is AuthViewState.Authenticated -> {
                OnBoardingAuthenticatedScreen {
                    // This is the same scroll-then-callback sequence as the unauthenticated
                    // branch. Only the layout content differs.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        authViewState.onSkipClicked()
                    }
                }
            }
            AuthViewState.Idle -> {
                // The Idle state shows the loading screen in place of any onboarding layout.
                showLoadingScreen()
            }
        }
    }
}

/**
 * Builds the shared constraint layout. The logo and caption sit at the top, the account message is
 * centred vertically, and the illustration sits directly above the message. The action text is
 * pinned to the bottom, with any optional content placed just above it.
 */
@Composable
private fun OnBoardingAuthScreen(
    content: (@Composable () -> Unit)? = null,
    onSkipClicked: () -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // The reference named skipButton positions the optional content column, while nextButton
        // positions the clickable action text.
        val (accountMessage, illustration, skipButton, nextButton, logo, caption) = createRefs()
        val textStyle = MaterialTheme.typography

        Image(
            painter = painterResource(R.drawable.ic_app_logo),
            contentDescription = null,
            modifier =
            Modifier
                .padding(top = 32.dp)
                .constrainAs(logo) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .semantics { testTag = "onBoardingAuthScreenSignInLogo" })

        Text(
            text = stringResource(R.string.app_logo_caption),
            modifier =
                Modifier
                    .padding(top = 8.dp)
                    .constrainAs(caption) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(logo.bottom)
                    },
            style = AppTypography.captionStyle(textStyle.body1),
        )

        Image(
            painter = painterResource(R.drawable.illust_homepage),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .constrainAs(illustration) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The illustration is anchored by its bottom to the message, so its
                        // position follows the centred message rather than the logo.
                        bottom.linkTo(accountMessage.top)
                    },
        )

        Text(
            text = stringResource(R.string.onboarding_account_message),
            modifier = Modifier.constrainAs(accountMessage) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Linking both the top and the bottom to the parent centres the message vertically
                // within the layout.
                bottom.linkTo(parent.bottom)
            },
            textAlign = TextAlign.Center,
            style = textStyle.body2,
        )
        // The content column is composed and constrained only when content is provided. Otherwise
        // the skipButton reference stays unused.
        if (content != null) {
            Column(modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(skipButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(nextButton.top)
                }) {
                content()
            }
        }

        // A null here falls through to the action_next string below, so the label reads as skip
        // only when sign-in content is shown.
        val skipButtonText = if (content != null) {
            stringResource(R.string.onboarding_account_skip_button)
        } else {
            null
        }

        Text(
            text = skipButtonText ?: stringResource(R.string.action_next),
            modifier =
                Modifier
                    .padding(bottom = 24.dp)
                    .constrainAs(nextButton) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable(onClick = onSkipClicked)
                    .semantics { testTag = "onBoardingAuthScreenSignInSkipButton" },
            style = textStyle.button
        )
    }
}

/**
 * No content is passed here, so no sign-in options appear and the bottom action uses the next
 * label.
 */
@Composable
private fun OnBoardingAuthenticatedScreen(onSkipClicked: () -> Unit) {
    OnBoardingAuthScreen(onSkipClicked = onSkipClicked)
}

/**
 * Passes the state's six handlers directly to AuthOptionsPanel. Because content is supplied, the
 * bottom action shows the skip label.
 */
@Composable
private fun OnBoardingUnAuthenticatedScreen(
    authViewState: AuthViewState.Unauthenticated,
    onSkipClicked: () -> Unit
) {
    OnBoardingAuthScreen (
        content = {
            AuthOptionsPanel(
                onPrivacyPolicyClicked = authViewState.onPrivacyPolicyClicked,
                onTermsOfServiceClicked = authViewState.onTermsOfServiceClicked,
                onLogInWithGoogleClicked = authViewState.onLogInWithGoogleClicked,
                onLogInWithFacebookClicked = authViewState.onLogInWithFacebookClicked,
                onCreateAccountClicked = authViewState.onCreateAccountClicked,
                onLogInClicked = authViewState.onLogInClicked
            )
        },
        onSkipClicked = onSkipClicked
    )
}
