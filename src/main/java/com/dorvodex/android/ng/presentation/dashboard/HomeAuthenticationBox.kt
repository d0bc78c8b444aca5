/*
 * Binds the sign-in and sign-up box: it builds a two-part sign-in text and turns taps on the two
 * buttons into RequestAuthenticationEvent values published on eventSource. All view setup runs in
 * init, so the listeners are attached as soon as the box is constructed and the container must
 * already hold both views.
 */
package com.dorvodex.android.ng.presentation.dashboard

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.dorvodex.android.R
import com.dorvodex.android.ng.events.EventSource
import com.dorvodex.android.ng.events.home.RequestAuthenticationEvent
import com.dorvodex.android.ng.presentation.append
import com.dorvodex.android.ng.utils.getThemedColor
import com.dorvodex.android.utils.visibleGone

class HomeAuthenticationBox(private val container: View) {
    private val context: Context = container.context

    /**
     * Callers subscribe here to get SignIn or SignUp requests; the box itself takes no action on
     * them.
     */
    val eventSource = EventSource()

    init {
        bindSignInText()
        container.findViewById<TextView>(R.id.signInButton).setOnClickListener {
            eventSource.publish(RequestAuthenticationEvent.SignIn)
        }
        container.findViewById<Button>(R.id.signUpButton).setOnClickListener {
            eventSource.publish(RequestAuthenticationEvent.SignUp)
        }
    }

    private fun bindSignInText() {
        val target = container.findViewById<TextView>(R.id.signInButton)

        val text = SpannableStringBuilder()
        text.append(context, R.string.already_have_account)
        val underlineSpan = UnderlineSpan()
        // Both spans start where the login action text begins, so the leading prompt stays plain
        // and only the action is underlined and link-coloured.
        val underlineStart = text.length
        val colorSpan = ForegroundColorSpan(context.getThemedColor(R.color.standard_link_color))
        val colorSpanStart = text.length
        text.append(context, R.string.action_login)
        text.setSpan(
            colorSpan, colorSpanStart, text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        text.setSpan(
            underlineSpan, underlineStart,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The builder is copied into an immutable SpannedString, so later edits to the builder
        // cannot change the text shown.
        target.text = SpannedString(text)
    }

    fun toggle(show: Boolean) {
        container.visibleGone(show)
    }
}
