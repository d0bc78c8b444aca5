package span

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

/**
 * Sets [span] over the first occurrence of [target]; without a match the text comes back unspanned.
 * A Spannable receiver is spanned in place, so calls can be chained.
 */
fun CharSequence.applySpan(target: String, span: Any): Spannable {
    val spannable = this as? Spannable ?: SpannableString(this)
    val start = spannable.indexOf(target)
    if (start != -1) {
        spannable.setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
