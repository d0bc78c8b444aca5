/*
 * Converts an HTML string into styled text with hand-drawn lists. Before parsing, list tags are
 * renamed so the parser passes them to handleTag, which writes the bullets and blank lines into
 * the output.
 */
package app.html

import android.text.Editable
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import org.xml.sax.XMLReader

class HtmlListTagHandler(private val html: String) : Html.TagHandler {

    /**
     * Only exact lowercase tags without attributes are renamed, e.g. <ul class="x"> or <LI> pass
     * through unchanged.
     */
    private fun fixListTags(s: String): String {
        return s
            .replace("<ol>", "<ool>")
            .replace("</ol>", "</ool>")
            .replace("<ul>", "<uul>")
            .replace("</ul>", "</uul>")
            .replace("<li>", "<lli>")
            .replace("</li>", "</lli>")
    }

    fun toSpannedText(): CharSequence {
        val spanned: Spanned = HtmlCompat.fromHtml(fixListTags(html), HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST, null, this)
        return spanned
    }

    /**
     * Closing either kind of list adds a blank line; opening an item starts a new line with an
     * indented bullet.
     */
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag == "ool" && !opening) {
            output.append("\n\n")
        } else if (tag == "uul" && !opening) {
            output.append("\n\n")
        } else if (tag == "lli" && opening) {
            output.append("\n   \u2022   ")
        }
    }
}
