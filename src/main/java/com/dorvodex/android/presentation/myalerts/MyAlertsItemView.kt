/*
 * Draws one saved-alert row as a clickable ConstraintLayout with a text label and an email switch.
 * setData builds the label from keywords and location and sets the switch, detaching the stored
 * listener while it does so. The adapter must hand over that listener through
 * setCheckChangeListener before binding, otherwise no listener is attached.
 */
package com.dorvodex.android.presentation.myalerts

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorvodex.android.R
import com.dorvodex.android.domain.SavedAlert
import com.dorvodex.android.presentation.searchresults.ListItemView

import kotlinx.android.synthetic.main.item_saved_alert.view.*

class MyAlertsItemView(
    context: Context
) : ConstraintLayout(context), ListItemView<SavedAlert> {

    // Kept so that setData can attach the listener again after it sets the switch state.
    private var checkChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        // Resolving selectableItemBackground from the theme gives the row the theme's
        // pressed-state background, and the clickable and focusable flags let the row take clicks
        // and focus.
        LayoutInflater.from(context).inflate(R.layout.item_saved_alert, this, true)
        val outValue = TypedValue()
        context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        isClickable = true
        isFocusable = true
    }

    fun setCheckChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
        checkChangeListener = checkedChangeListener
    }

    override fun setData(data: SavedAlert) {
        // The label depends on which fields are blank. With keywords " nurse " and a blank
        // location, the label is "Nurse". When both fields are set, the location is not trimmed on
        // its own, but the whole joined string is trimmed and capitalized.
        itemSavedAlertText.text = when {
            data.location.isBlank() && data.keywords.isBlank() -> context.getString(R.string.all_jobs)
            data.keywords.isBlank() -> context.getString(
                R.string.all_jobs_in,
                data.location.trim().capitalize()
            )
            data.location.isBlank() -> data.keywords.trim().capitalize()
            else -> "${data.keywords.trim().capitalize()}${context.getString(R.string.`in`)}${data.location}".trim()
                .capitalize()
        }
        // Detach the listener so that binding the state does not report a user change
        itemSavedAlertEmailSwitch.setOnCheckedChangeListener(null)
        itemSavedAlertEmailSwitch.isChecked = data.emailEnabled
        itemSavedAlertEmailSwitch.setOnCheckedChangeListener(checkChangeListener)
    }
}
