/*
 * Card with a seek bar that steps through refine options, one step per option. The constructor
 * sets the range, end labels, title and starting position from the selected option, then starts
 * listening. Each change updates the label and reports the option at that index to
 * onSeekBarChanged. An empty option list hides the card and leaves the seek bar unset.
 */
package com.dorvodex.android.presentation.teltevo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorvodex.android.R
import com.dorvodex.android.domain.SearchResultsListItem

class RefineSeekBarView(
    private val refineOptions: List<SearchResultsListItem.RefineOption>,
    title: String,
    context: Context,
    private val onSeekBarChanged: (SearchResultsListItem.RefineOption) -> Unit
) : CardView(context), SeekBar.OnSeekBarChangeListener {

    init {
        LayoutInflater.from(context).inflate(R.layout.refine_seekbar_layout, this, true)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (refineOptions.isNotEmpty()) {
            // Progress values 0..size-1 map directly to list indices. For example, 4 options give
            // positions 0 to 3.
            findViewById<SeekBar>(R.id.progressSeekBar).max = refineOptions.size - 1
            findViewById<TextView>(R.id.progressStartText).text = refineOptions.firstOrNull()?.name ?: ""
            findViewById<TextView>(R.id.progressEndText).text = refineOptions.lastOrNull()?.name ?: ""
            findViewById<TextView>(R.id.progressTitle).text = title
            // indexOfFirst returns -1 when nothing is selected. ProgressBar clamps that to 0, so
            // the first option is shown.
            findViewById<SeekBar>(R.id.progressSeekBar).progress = refineOptions.indexOfFirst { it.isSelected }
            // Reads the clamped progress back, so the index is always within the list.
            findViewById<TextView>(R.id.progressText).text = refineOptions[findViewById<SeekBar>(R.id.progressSeekBar).progress].name
            // The listener is attached after the initial progress is set, so setup does not call
            // onSeekBarChanged.
            findViewById<SeekBar>(R.id.progressSeekBar).setOnSeekBarChangeListener(this)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * fromUser is not checked, so programmatic progress changes are reported just like drags.
     */
    override fun onProgressChanged(seekBar: SeekBar?, position: Int, fromUser: Boolean) {
        findViewById<TextView>(R.id.progressText).text = refineOptions[position].name
        onSeekBarChanged(refineOptions[position])
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Intentionally empty
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Intentionally empty
    }
}
