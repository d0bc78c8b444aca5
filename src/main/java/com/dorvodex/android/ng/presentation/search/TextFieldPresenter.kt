/*
 * Wraps a search text field as reactive streams: the current text, focus changes and keyboard
 * search presses, each built lazily on first read. Reading `subscription` starts the field's own
 * behaviour: a right-hand clear icon shows only while the text is non-empty, and lifting a finger
 * over that edge empties the field. Disposing that one handle stops both behaviours.
 */
package com.dorvodex.android.ng.presentation.search

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.annotation.DrawableRes
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.view.RxView
import com.jakewharton.rxbinding3.widget.RxTextView
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.events.search.SearchFormEvent
import com.dorvodex.android.ng.interactors.HasSubscription
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The field's touches are observed through RxView rather than a click handler, which is what this
 * lint warning flags.
 */
@SuppressLint("ClickableViewAccessibility")
class TextFieldPresenter(
    private val textField: TextInputEditText,
    @DrawableRes leftDrawableRes: Int = 0,
    @DrawableRes clearDrawableRes: Int = R.drawable.txt_clear
) : HasSubscription {

    /**
     * A resource id of 0 means no left icon, so the left slot stays empty.
     */
    private val leftDrawable: Drawable? =
        if (leftDrawableRes != 0) textField.context.getDrawable(leftDrawableRes) else null
    /**
     * Construction fails with IllegalArgumentException if the clear icon cannot be loaded.
     */
    private val clearDrawable: Drawable = requireNotNull(textField.context.getDrawable(clearDrawableRes))

    var  text: String
        get() = textField.text?.toString() ?: ""
        set(value ) { textField.setText(value) }

    fun requestFocus() {
        textField.requestFocus()
        // Selecting all lets the next keystroke replace the whole previous query.
        textField.selectAll()
    }

    val focusChanges: Observable<Boolean> by lazy {
        RxView.focusChanges(textField)
    }

    val searchFormEvents: Observable<SearchFormEvent> by lazy {
        // Only the search action passes the filter; each one is tracked and then mapped to a
        // Search event.
        RxTextView.editorActions(textField) { it == EditorInfo.IME_ACTION_SEARCH }
            .doOnNext { GaTracking.FireSearchByKeyboard.track() }
            .map {
                SearchFormEvent.Search
            }
    }

    /**
     * Nothing is subscribed until this is first read; merging both streams puts them under one
     * Disposable.
     */
    override val subscription: Disposable by lazy {
        Observable.merge(
            textChanges
                .doOnNext { text ->
                    val clear = if (text.isEmpty()) {
                        null
                    } else {
                        clearDrawable
                    }
                    // The left icon is passed again each time so it stays in place, e.g. text "a"
                    // shows the clear icon and "" removes it.
                    textField.setCompoundDrawablesWithIntrinsicBounds(
                        leftDrawable, null, clear, null
                    )
                },
            // A finger lifted over the clear icon at the right edge empties the field
            RxView.touches(textField) { event ->
                (event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_POINTER_UP) &&
                        event.x >= textField.width - textField.totalPaddingRight
            }
                .doOnNext {
                    // Clearing emits "" through textChanges, which then hides the clear icon.
                    textField.text?.clear()
                    textField.requestFocus()
                }
        )
            .subscribe()
    }

    /**
     * distinctUntilChanged drops repeats, so setting the same text again emits nothing.
     */
    val textChanges: Observable<String> by lazy {
        RxTextView.textChanges(textField)
            .map { it.toString() }
            .distinctUntilChanged()
    }
}
