package textformat

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes

/**
 * Helpers for building date texts out of spans.
 */
object DateSpans {
    /**
     * Appends the joiner string (e.g. " by ") between a date and the text that follows it.
     */
    fun appendJoiner(builder: SpannableStringBuilder, context: Context, @StringRes joinerRes: Int): SpannableStringBuilder =
        builder.append(context.getString(joinerRes))
}
