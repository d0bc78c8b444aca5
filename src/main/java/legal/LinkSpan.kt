package legal

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

// Clickable span that draws its link text without an underline
internal class LinkSpan(private val onLinkClicked: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onLinkClicked()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling first; only the underline is then removed.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
