/*
 * Extension helpers for the UI. They build spans around text appended inside a lambda, set view
 * visibility (two of these are data binding adapters), format strings and dates, open URLs in a
 * Custom Tab and map a Throwable to a user-facing message. The span builders note the builder's
 * length before running the lambda, so the span covers only what the lambda appended.
 */
package com.dorvodex.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.facebook.FacebookException
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.dorvodex.android.R
import com.dorvodex.android.domain.LoginErrorBody
import com.dorvodex.android.domain.SignUpErrorBody
import io.reactivex.exceptions.CompositeException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.HttpException
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * Builds a [SpannableStringBuilder] with a TextAppearance span for given text, while appending it
 */
inline fun SpannableStringBuilder.textAppearance(
    @StyleRes style: Int,
    context: Context,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = TextAppearanceSpan(context, style)
    // The start offset is taken before the lambda runs. For example, if the builder has length 5
    // and the lambda appends "abc", the span covers 5..8.
    val start = length
    builderAction()
    // SPAN_INCLUSIVE_EXCLUSIVE lets text later inserted at the start join the span, while text
    // appended at the end stays outside it.
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Builds a [SpannableStringBuilder] with a Typeface span for given text, while appending it
 */
inline fun SpannableStringBuilder.typeface(
    fontFamily: String,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = TypefaceSpan(fontFamily)
    // This uses the same start and end bookkeeping as textAppearance.
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

@BindingAdapter("visibleOrGone")
fun View.visibleGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE

    if (visible) {
        // The fade-in from alpha 0 runs on every call with true, even if the view was already
        // visible. Hiding is immediate.
        alpha = 0f
        animate().alpha(1f)
    }
}

@BindingAdapter("textOrGone")
fun TextView.textOrGone(text: CharSequence?) {
    // Null, empty and whitespace-only text all hide the view with GONE. The text is still assigned
    // afterwards.
    val isVisible = !text.isNullOrBlank()
    this.visibleGone(isVisible)
    this.text = text
}

fun TextView.textOrInvisible(text: String?) {
    // Blank text keeps the view's space by using INVISIBLE, and visible text fades in.
    val isVisible = !text.isNullOrBlank()
    this.visibleInvisible(isVisible)
    this.text = text
}

/**
 * Capitalizes first letter of each word in a string
 */
fun String?.capitalizeWords(): String? {
    // This splits on single spaces only, so runs of spaces survive. For example, "senior  dev"
    // becomes "Senior  Dev", and null stays null.
    return this?.split(" ")?.joinToString(
        " ") { it.capitalize() }
}

@SuppressLint("SimpleDateFormat")
fun Date.toISO8601UTC(): String {
    val tz = TimeZone.getTimeZone("UTC")
    // A new formatter is made on each call. The quoted 'Z' is literal text, and the formatter's
    // zone is set to UTC to match it.
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    df.timeZone = tz
    return df.format(this)
}

fun Activity.openCustomTab(url: String?) {
    // Null or blank URLs are ignored without any feedback.
    if (url.isNullOrBlank()) return
    val customTabsIntent = CustomTabsIntent.Builder()
        .addDefaultShareMenuItem()
        .setToolbarColor(
            ResourcesCompat.getColor(
                resources,
                R.color.brand_color,
                theme
            )
        )
        .setShowTitle(true)
        .setCloseButtonIcon(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_chevron_back
            )
        )
        .build()
    // The keep-alive extra must be on the intent before it is opened. WebViewFallback is used when
    // no Custom Tabs provider is available.
    CustomTabsHelper.addKeepAliveExtra(this, customTabsIntent.intent)
    CustomTabsHelper.openCustomTab(
        this, customTabsIntent, Uri.parse(url),
        WebViewFallback()
    )
}

fun Throwable.fetchLocalisedErrorMessage(context: Context): String =
    when (this) {
        is HttpException -> when (this.code()) {
            // A 400 body is parsed as SignUpErrorBody and the first error's detail is shown. A
            // parse failure, an absent body or an empty list falls back to the generic message.
            400 -> {
                runCatching<SignUpErrorBody?> {
                    Gson().fromJson(
                        this.response().errorBody()?.string(),
                        SignUpErrorBody::class.java
                    )
                }.getOrNull()?.errors?.firstOrNull()?.detail
                    ?: context.getString(R.string.something_went_wrong)
            }
            // A 401 body is parsed as LoginErrorBody and its error_description is used, with the
            // same fallback.
            401 -> {
                runCatching<LoginErrorBody?> {
                    Gson().fromJson(
                        this.response().errorBody()?.string(),
                        LoginErrorBody::class.java
                    )
                }.getOrNull()?.error_description
                    ?: context.getString(R.string.something_went_wrong)
            }
            else -> {
                context.getString(R.string.something_went_wrong)
            }
        }

        is FacebookException -> {
            // Lost connectivity is detected only by "INTERNET" in the message. A null message
            // counts as no match.
            if (this.message?.contains("INTERNET") == true) {
                context.getString(R.string.no_internet)
            } else {
                context.getString(R.string.error_couldnt_sign_in_with_facebook)
            }
        }
        is ApiException -> {
            // Status code 7 maps to the no-internet message, and any other code maps to the Google
            // sign-in error.
            if (statusCode != 7) {
                context.getString(R.string.error_couldnt_sign_in_with_google)
            } else {
                context.getString(R.string.no_internet)
            }
        }
        is CompositeException -> {
            // Only the first IllegalStateException member, including subclasses, is mapped,
            // through a recursive call. If there is none, the generic message is returned.
            this.exceptions.firstOrNull { it is java.lang.IllegalStateException }
                ?.fetchLocalisedErrorMessage(context)
                ?: context.getString(R.string.something_went_wrong)
        }
        is UnknownHostException -> {
            context.getString(R.string.no_internet)
        }
        else -> {
            // Any other exception shows its raw message. The generic text is used only when that
            // message is null.
            this.message ?: context.getString(R.string.something_went_wrong)
        }
    }

/**
 * Convenience function to sort the values by key for a map with Int keys
 */
fun <T> Map<Int, T>.sortValuesByKey(): Sequence<T> {
    // Entries are sorted by key lazily. For example, {3: c, 1: a} yields a, then c.
    return this.asSequence()
        .sortedBy { it.key }
        .map { it.value }
}
