/*
 * Drives the GDPR consent dialog shown by GdprFragment. Accepting publishes GdprAcceptedEvent on
 * the event bus, and closing dismisses the fragment. The consent message is built with its terms
 * and privacy phrases turned into links. The link URLs come from the current country in
 * AppPreferences, and each link opens in a custom tab.
 */
package com.dorvodex.android.ng.presentation.gdpr

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dorvodex.android.R
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.gdpr.GdprAcceptedEvent
import com.dorvodex.android.ng.presentation.applySpanTo
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.gdpr.GdprFragment
import com.dorvodex.android.utils.openCustomTab
import javax.inject.Inject

class GdprPresenter
@Inject constructor(
    val fragment: GdprFragment,
    val eventBus: EventBus,
    val appPreferences: AppPreferences
) {

    fun gdprAccepted() {
        eventBus.publish(GdprAcceptedEvent)
    }

    fun closeDialog() {
        fragment.dismiss()
    }

    // Returns null when the fragment has no context; otherwise it also needs the fragment's view
    // and activity, since requireView and requireActivity throw without them.
    fun getMessageSpannable(): Spannable? {
        fragment.context?.let { context ->
            val messageText = fragment.requireView().findViewById<TextView>(R.id.gdprMessageText)
            // Clicks reach the ClickableSpans only when the TextView uses LinkMovementMethod.
            messageText.movementMethod = LinkMovementMethod.getInstance()

            val termsText = context.getString(R.string.terms_of_service)
            val policyText = context.getString(R.string.privacy_policy)

            // The same terms and policy strings are formatted into the message, so each can be
            // found in it and wrapped in its own LinkSpan.
            val preSpannable = SpannableString(context.getString(R.string.tap_agree_to_accept_tnc, termsText, policyText))
            return preSpannable.applySpanTo(
                termsText,
                LinkSpan(fragment.requireActivity(), appPreferences.country.termOfServiceUrl)
            ).applySpanTo(
                policyText,
                LinkSpan(fragment.requireActivity(), appPreferences.country.privacyPolicyUrl)
            )
        }
        return null
    }

    class LinkSpan(private val context: FragmentActivity, private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            context.openCustomTab(url)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the default link styling from super, then replaces its color with the brand
            // color.
            ds.color = ContextCompat.getColor(context, R.color.brand_color)
        }
    }
}
