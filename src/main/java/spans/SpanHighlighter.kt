package spans

import android.text.Spannable
import android.text.Spanned

object SpanHighlighter {
    /**
     * Applies span to the first case-insensitive match of target in spannable. Without a match the
     * text is returned unchanged.
     */
    fun highlight(spannable: Spannable, target: String, span: Any): Spannable {
        val start = spannable.indexOf(target, 0, ignoreCase = true)
        if (start != -1 && target.isNotEmpty()) {
            spannable.setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
