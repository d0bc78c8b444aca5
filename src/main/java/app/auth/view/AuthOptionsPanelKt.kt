/*
 * Lays out the authentication choices as Compose UI: two social sign-in buttons, a sign-up/sign-in
 * text row and a legal footer, stacked and centred. Every interaction is passed upward through the
 * callback lambdas, so these composables keep no state of their own and only route taps. Both
 * social buttons share one outlined, rounded button that places an icon, a gap and centred text.
 * The footer builds a single localized sentence, then finds the terms and privacy substrings in
 * it, both to colour them and to map tap offsets to the matching callback.
 */
package app.auth.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.BrandPalette
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import app.theme.withFontStyleB
import com.dorvodex.android.sgjobsdb.R

@Composable
internal fun AuthOptionsPanel(
    onPrivacyPolicyClicked: () -> Unit,
    onTermsOfServiceClicked: () -> Unit,
    onLogInWithGoogleClicked: () -> Unit,
    onLogInWithFacebookClicked: () -> Unit,
    onCreateAccountClicked: () -> Unit,
    onLogInClicked: () -> Unit,
) {
    // Call order sets the visual order: Google button, Facebook button, account row, footer; only
    // the two buttons get an explicit spacer, while the row adds its own vertical padding.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SignInWithGoogleButton(onLogInWithGoogleClicked)
        Spacer(Modifier.height(16.dp))
        SignInWithFacebookButton(onLogInWithFacebookClicked)
        CreateAccountOrLogIn(onCreateAccountClicked, onLogInClicked)
        TermsAndPrivacyPolicyFooter(onTermsOfServiceClicked, onPrivacyPolicyClicked)
    }
}

@Composable
internal fun CreateAccountOrLogIn(onCreateAccountClicked: () -> Unit, onLogInClicked: () -> Unit) {
    // Both link labels share this style, body1 in the theme's primary text colour, while the "or"
    // between them uses the secondary colour so the links stand out.
    val signInStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primaryTextColor)
    Row(
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // clickable comes before padding, so the 8dp padding sits inside the tappable area and
        // enlarges the touch target; the test tag lets UI tests find this label.
        Text(
            text = stringResource(R.string.auth_options_sign_up_label),
            modifier = Modifier
                .clickable { onCreateAccountClicked() }
                .testTag("authOptionsSignUp")
                .padding(8.dp),
            style = signInStyle,
        )
        Text(
            text = stringResource(R.string.auth_options_or_label),
            color = MaterialTheme.colors.secondaryTextColor,
            style = MaterialTheme.typography.body1,
        )
        Text(
            text = stringResource(R.string.auth_options_sign_in_label),
            modifier = Modifier
                .clickable { onLogInClicked() }
                .testTag("authOptionsSignIn")
                .padding(8.dp),
            style = signInStyle,
        )
    }
}

/**
 * The default no-op onClick lets callers compose the button without supplying a handler.
 */
@Composable
internal fun SignInWithFacebookButton(onClick: () -> Unit = {}) {
    SocialSignInButton(
        onClick,
        stringResource(R.string.facebook_sign_in),
        icon = AuthOptionsPanelSingletons.facebookIconContent,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color(0xFF3B5998),
            contentColor = Color.White,
        ),
    )
}

@Composable
internal fun SignInWithGoogleButton(onClick: () -> Unit = {}) {
    SocialSignInButton(
        onClick,
        stringResource(R.string.google_sign_in),
        icon = AuthOptionsPanelSingletons.googleIconContent,
        border = BorderStroke(0.5.dp, BrandPalette.primaryTone),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.White,
            contentColor = BrandPalette.secondaryTone,
        ),
    )
}

/**
 * Shared by both social buttons; border defaults to null, so only a caller that passes one, here
 * the Google button, draws an outline.
 */
@Composable
internal fun SocialSignInButton(
    onClick: () -> Unit,
    text: String,
    icon: @Composable () -> Unit,
    border: BorderStroke? = null,
    colors: ButtonColors,
) {
    OutlinedButton(
        onClick,
        shape = RoundedCornerShape(20.dp),
        border = border,
        colors = colors,
        elevation = ButtonDefaults.elevation(),
    ) {
        icon()
        Spacer(Modifier.width(16.dp))
        // The 160dp minimum width keeps a short label from shrinking the button below that width,
        // so the two buttons stay closer in size.
        Text(
            text,
            modifier = Modifier.defaultMinSize(minWidth = 160.dp),
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
internal fun TermsAndPrivacyPolicyFooter(
    onTermsOfServiceClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
) {
    val termsText = stringResource(R.string.terms_of_service)
    val privacyText = stringResource(R.string.privacy_policy)

    // The link texts are passed in as format arguments, so their exact text appears inside
    // footerMessage for the searches below.
    val footerMessage = stringResource(
        R.string.auth_form_service_statement,
        termsText,
        privacyText,
        stringResource(R.string.auth_form_sign_up_action),
    )
    // Character ranges of the two links inside the footer message
    val termsRange = footerMessage.indexOf(termsText).let { it..(it + termsText.length) }
    val privacyRange = footerMessage.indexOf(privacyText).let { it..(it + privacyText.length) }

    val linkSpanStyle = SpanStyle(color = MaterialTheme.colors.primaryTextColor)
    val annotatedString = buildAnnotatedString {
        withStyle(ParagraphStyle(textAlign = TextAlign.Center, lineHeight = 18.sp)) {
            append(footerMessage)
            // addStyle treats its end bound as exclusive, so with 10..15 the colour covers indices
            // 10 to 14, exactly the link text.
            addStyle(linkSpanStyle, termsRange.first, termsRange.last)
            addStyle(linkSpanStyle, privacyRange.first, privacyRange.last)
        }
    }

    // ClickableText reports the character offset of a tap; the ranges are tested with inclusive
    // `in`, so for 10..15 offsets 10 through 15 match. Terms is checked first, and a tap outside
    // both ranges does nothing because the when has no else branch.
    ClickableText(
        text = annotatedString,
        modifier = Modifier.width(320.dp),
        style = MaterialTheme.typography.caption.withFontStyleB().copy(
            color = MaterialTheme.colors.secondaryTextColor,
        ),
    ) { offset ->
        when (offset) {
            in termsRange -> onTermsOfServiceClicked()
            in privacyRange -> onPrivacyPolicyClicked()
        }
    }
}
