/*
 * Supplies the rows of the browser picker dialog. Each row is a TextView with a browser's label
 * and its icon on the left, scaled to a fixed size. getView reuses a recycled TextView when one is
 * passed and otherwise inflates the row layout.
 */
package app.browser

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import browser.BrowserInfo
import com.dorvodex.android.sgjobsdb.R

class BrowserListAdapter(
    private val context: Context,
    private val browsers: List<BrowserInfo>
) : BaseAdapter() {

    override fun getCount() = browsers.size

    override fun getItem(position: Int) = browsers[position]

    /**
     * Ids come from the entry's hashCode, so two equal entries share an id.
     */
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        bindBrowser(getOrCreateTextView(context, convertView, parent),
            browsers[position])

    private fun getOrCreateTextView(context: Context, convertView: View?, parent: ViewGroup?) =
        (convertView as? TextView
            ?: LayoutInflater.from(context).inflate(R.layout.item_browser_candidate, parent, false) as TextView)

    private fun bindBrowser(view: TextView, browser: BrowserInfo): View {
        val packageManager = view.context.packageManager
        with(view) {
            text = browser.loadLabel2(packageManager)
            setCompoundDrawables(scaleIcon(browser.loadIcon2(packageManager)), null, null, null)
        }
        return view
    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so they are set here. The same
     * drawable is changed and returned.
     */
    private fun scaleIcon(icon: Drawable): Drawable {
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.compound_drawable_size)
        icon.setBounds(0, 0, iconSize, iconSize)

        return icon
    }
}
