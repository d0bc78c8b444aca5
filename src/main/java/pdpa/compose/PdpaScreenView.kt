/*
 * Shows a centred card asking the user to confirm an age consent and accept the terms and privacy
 * policy before continuing. State flows one way: the view reads the accepted and declined flags
 * from PdpaInterstitialViewModel, and each user action (ticking a box, tapping a link, pressing
 * proceed) goes back to the model as a method reference. The screen keeps no state of its own. A
 * private CheckboxField helper pairs each checkbox with its label and adds a required-field error
 * under it when its declined flag is set.
 */
package pdpa.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.snackbar.TextWithHyperlinks
import app.theme.JoraPalette
import com.dorvodex.android.features.privacy.pdpa.presentation.PdpaInterstitialViewModel
import com.dorvodex.android.sgjobsdb.R
import ui.component.ButtonSize
import ui.component.PrimaryButton

@Composable
fun PdpaScreenView(model: PdpaInterstitialViewModel) {
    Box(
        modifier = Modifier
            .background(JoraPalette.backgroundTone)
            .fillMaxSize(),
    ) {
        // Padding comes before widthIn, so it acts as an outer margin around the card. On a 400dp
        // wide screen the card gets 400 - 48 = 352dp, and on wider screens it stops at 360dp.
        Surface(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(24.dp)
                .widthIn(min = 0.dp, max = 360.dp),
            shape = RoundedCornerShape(8.dp),
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_app_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                )
                Spacer(Modifier.size(32.dp))
                Text(
                    text = stringResource(R.string.pdpa_interstitial_body),
                    style = MaterialTheme.typography.body2,
                )
                Spacer(Modifier.size(20.dp))
                // The test tag goes into CheckboxField's modifier, which is applied only to the
                // Checkbox, so UI tests find the box itself rather than the whole row.
                CheckboxField(
                    modifier = Modifier
                        .semantics { testTag = "TAG_AGE_CONSENT_CHECKBOX" },
                    checked = model.consentAccepted,
                    onCheckedChange = model::onConsentChanged,
                    isError = model.consentDeclined,
                ) {
                    Text(
                        text = stringResource(R.string.pdpa_ageConsentCheckbox_label),
                        style = MaterialTheme.typography.body2,
                    )
                }
                Spacer(Modifier.size(8.dp))
                CheckboxField(
                    modifier = Modifier
                        .semantics { testTag = "TAG_TERMS_AND_PRIVACY_CHECKBOX" },
                    checked = model.privacyPolicyAccepted,
                    onCheckedChange = model::onPrivacyPolicyChanged,
                    isError = model.privacyPolicyDeclined,
                ) {
                    // Each entry pairs a link string resource with the model handler passed for
                    // it, so privacy and terms taps reach separate model methods.
                    TextWithHyperlinks(
                        text = stringResource(R.string.common_termsAndPrivacyCheckbox_label),
                        links = arrayOf(
                            stringResource(R.string.quickApply_termsStatement_privacyStatement_link) to
                                model::onPrivacyPolicyClicked,
                            stringResource(R.string.quickApply_termsStatement_termsOfService_link) to
                                model::onTermsClicked,
                        ),
                    )
                }
                // The gap shrinks while the privacy error shows, because CheckboxField already
                // adds the error text plus 8dp below it, giving 8 + 16 = 24dp instead of 32dp.
                // Only the privacy flag is checked here; the age-consent error sits above other
                // content and does not change this gap.
                Spacer(Modifier.size(if (model.privacyPolicyDeclined) 16.dp else 32.dp))
                // The button is never disabled here, so any checks on the two checkboxes are left
                // to onContinueClicked.
                PrimaryButton(
                    onClick = model::onContinueClicked,
                    size = ButtonSize.Small,
                ) {
                    Text(text = stringResource(R.string.pdpa_interstitial_proceed_button))
                }
            }
        }
    }
}

/**
 * Lays out a checkbox beside its label content, top-aligned, with the label column growing
 * downward when the error is shown.
 */
@Composable
private fun CheckboxField(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    isError: Boolean,
    content: @Composable () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The caller's modifier applies to the Checkbox alone, not to the Row.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
            if (isError) {
                Text(
                    text = stringResource(R.string.common_field_error_required),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.body2,
                )
                Spacer(Modifier.size(8.dp))
            }
        }
    }
}
