/*
 * Turns a TextView into legal text with two tappable links, doing all the work in init. It formats
 * messageResId with the terms label, the privacy label and ctaLabel. It then attaches a LinkSpan
 * to each label that passes the current country's matching URL to onLinkClicked.
 */
package legal

import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.sgjobsdb.R
import span.applySpan

class LegalTextView(
    currentCountry: Country,
    textView: TextView,
    @StringRes messageResId: Int,
    ctaLabel: String = "",
    onLinkClicked: (Uri) -> Unit
) {
    init {
        val context = textView.context
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans added
        // below.
        textView.movementMethod = LinkMovementMethod.getInstance()

        val terms = context.getString(R.string.terms_of_service)
        val privacy = context.getString(R.string.privacy_policy)
        val fullText = context.getString(messageResId, terms, privacy, ctaLabel)

        val stringBuilder = SpannableString(fullText)
        textView.text = stringBuilder
            .applySpan(terms, LinkSpan {
                // The URL is read and parsed only when the link is tapped, not when the view is
                // built.
                onLinkClicked(Uri.parse(currentCountry.getTermOfServiceUrl()))
            })
            .applySpan(privacy, LinkSpan {
                onLinkClicked(Uri.parse(currentCountry.getPrivacyPolicyUrl()))
            })
    }
}
