/*
 * Drives the home app bar header. It stops the AppBarLayout from being dragged, starts it
 * expanded, publishes ShowSearchFormEvent when the search row is tapped, and shows a formatted,
 * highlighted job count. init reads scrollBehavior, so the container must already have
 * CoordinatorLayout params carrying an AppBarLayout.Behavior, or the casts throw. toggleJobCount
 * changes only visibility and image scale, while renderJobCount sets only the count text.
 */
package com.dorvodex.android.ng.presentation.dashboard

import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.legacy.widget.Space

import com.google.android.material.appbar.AppBarLayout
import com.dorvodex.android.R
import com.dorvodex.android.ng.events.EventSource
import com.dorvodex.android.ng.events.home.ShowSearchFormEvent
import com.dorvodex.android.ng.presentation.applySpanTo
import com.dorvodex.android.ng.utils.getThemedColor
import com.dorvodex.android.utils.visibleGone

import java.text.DecimalFormat

class HomeHeadBox(private val container: AppBarLayout) {
    val eventSource = EventSource()

    private val context: Context = container.context

    /**
     * Groups digits with the default locale's separator; 1234567 becomes 1,234,567 in an English
     * locale.
     */
    private val jobCountFormat = DecimalFormat("#,###,###")

    init {
        // disable dragging
        scrollBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Returning false blocks dragging the bar by touch.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
        container.setExpanded(true)
        container.findViewById<LinearLayout>(R.id.showSearchForm).setOnClickListener {
            eventSource.publish(
                ShowSearchFormEvent)
        }
    }

    /**
     * These getters have no backing field, so init can read them before their declaration; each
     * read casts afresh and throws ClassCastException on a mismatch.
     */
    private val containerLayoutParams get() =
        container.layoutParams as CoordinatorLayout.LayoutParams

    private val scrollBehavior get() =
        containerLayoutParams.behavior as AppBarLayout.Behavior

    fun toggleJobCount(show: Boolean) {
        // Hiding the count shrinks the image to 60 percent, and showing it restores full size.
        applyJobCountState(show = show, scale = if (show) 1f else 0.6f)
    }

    fun renderJobCount(jobCount: Long) {
        // The same formatted string is searched for in the localized sentence, so the bold brand
        // colour applies only if the resource contains it verbatim, and only at its first
        // occurrence.
        val countString = jobCountFormat.format(jobCount)
        container.findViewById<TextView>(R.id.homeJobCount).text =
            context.getString(R.string.search_jobs_now_home, countString)
                .applySpanTo(
                    countString,
                    StyleSpan(Typeface.BOLD),
                    ForegroundColorSpan(context.getThemedColor(R.color.brand_color)))
    }

    private fun applyJobCountState(show: Boolean, scale: Float) {
        container.findViewById<TextView>(R.id.homeJobCount).visibleGone(show)
        container.findViewById<Space>(R.id.dashboardTopSpacer).visibleGone(show)
        container.findViewById<TextView>(R.id.dashboardMoreJobsText).visibleGone(show)
        container.findViewById<ImageView>(R.id.dashboardJoraImage).run {
            scaleX = scale
            scaleY = scale
        }
    }
}
