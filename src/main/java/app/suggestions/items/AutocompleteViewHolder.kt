/*
 * Binds an autocomplete item to a text row, passing the suggestion, the search term and a bold
 * style span to SpanHighlighter. A tap publishes a fill-text event that carries the bound item.
 */
package app.suggestions.items

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView
import app.events.FillTextFieldEvent
import com.dorvodex.android.sgjobsdb.R
import listing.sections.ItemViewHolder
import listing.sections.ItemPresenterCreationContext
import spans.SpanHighlighter

class AutocompleteViewHolder(creationContext: ItemPresenterCreationContext) :
    ItemViewHolder<AutocompleteItem>(creationContext, R.layout.item_search_autocomplete) {

    private fun highlightMatch(str: String, target: String): Spannable {
        val spannedString = SpannableString(str)
        return SpanHighlighter.highlight(spannedString,
            target,
            StyleSpan(Typeface.BOLD))
    }

    override fun bindClickListener() {
        // Clears any listener first, then sets one that publishes the currently bound item.
        resetClickListener()
        setClickListener(createClickListener { eventSource.publish(FillTextFieldEvent(item)) })
    }

    /**
     * The item view is cast to TextView, so this layout's root must be a TextView.
     */
    override fun bindItem(item: AutocompleteItem) {
        (itemView as TextView).text = highlightMatch(item.suggestion, item.searchTerm)
    }
}
