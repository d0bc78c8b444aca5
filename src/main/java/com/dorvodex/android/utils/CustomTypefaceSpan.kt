/*
 * A span that puts one Typeface onto the paint both when text is measured and when it is drawn, so
 * layout and rendering use the same font.
 */
package com.dorvodex.android.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        paint.typeface = typeface
    }
}
