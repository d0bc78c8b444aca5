/*
 * Puts spans on text, either on every regex match or on the first occurrence of a literal term,
 * and builds SpannableStringBuilder text from string resources, including colouring a block
 * appended inside a lambda. Each span helper works on the receiver itself when it is already
 * Spannable and on a new SpannableString copy otherwise. It then returns that Spannable, so
 * callers that pass a mutable Spannable see it changed in place.
 */
package com.dorvodex.android.ng.presentation

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.dorvodex.android.ng.utils.getThemedColor

import kotlin.text.Regex

/**
 * Applies a fresh span from [spanFactory] to every match of [pattern].
 */
inline fun CharSequence.___applySpanBy(pattern: Regex, spanFactory: () -> Any): Spannable {
    // Calling spanFactory once per match gives each match its own span object.
    val spannable = if (this is Spannable) this else SpannableString(this)
    pattern.findAll(spannable)
        .forEach { match ->
            spannable.setSpan(spanFactory(),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    return spannable
}

fun CharSequence.applySpanBy(pattern: Regex, vararg spans: Any): Spannable {
    val spannable = if (this is Spannable) this else SpannableString(this)
    pattern.findAll(spannable)
        .forEach { match ->
            spans.forEach { span ->
                spannable.setSpan(span,
                    match.range.first,
                    match.range.last + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    return spannable
}

/**
 * Only the first exact-case occurrence of target gets the spans; any later ones are left plain.
 */
fun CharSequence.applySpanTo(target: String, vararg spans: Any) =
    applySpanToFirstMatch(this, target, isCaseSensitive = true, spans = *spans)

fun CharSequence.applySpanToIgnoreCase(target: String, vararg spans: Any) =
    applySpanToFirstMatch(this, target, isCaseSensitive = false, spans = *spans)

/**
 * @return apply span to only the first found match.
 */
private fun applySpanToFirstMatch(
    sequence: CharSequence,
    term: String,
    isCaseSensitive: Boolean,
    vararg spans: Any): Spannable {
    val spannable = if (sequence is Spannable) sequence else SpannableString(sequence)
    // The third argument is ignoreCase, so it is the inverse of isCaseSensitive. A missing term
    // returns -1, and the text comes back with no spans added.
    val start = spannable.indexOf(term, 0, !isCaseSensitive)
    if (start != -1) {
        spans.forEach { span ->
            spannable.setSpan(span, start, start + term.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannable
}

fun SpannableStringBuilder.append(context: Context, @StringRes resId: Int) =
    append(context.getString(resId))

fun SpannableStringBuilder.appendFormat(context: Context, @StringRes resId: Int,
    vararg formatArgs: Any): SpannableStringBuilder =
    append(context.getString(resId, *formatArgs))

/**
 * Colours only what builderAction appends. For example, if the builder holds "Hi " (length 3) and
 * the action appends "there", the colour covers 3 to 8. The colour is resolved before the action
 * runs.
 */
fun SpannableStringBuilder.color(context: Context,
    @ColorRes colorRes: Int,
    builderAction: SpannableStringBuilder.() -> Unit): SpannableStringBuilder {
    val colorSpan = ForegroundColorSpan(context.getThemedColor(colorRes))
    val start = this.length
    this.builderAction()
    setSpan(colorSpan, start, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
