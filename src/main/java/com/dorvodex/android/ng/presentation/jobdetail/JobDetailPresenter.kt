/*
 * Shows one Job on the detail screen and turns taps on its buttons into job events. Each
 * assignment to job re-runs bindJob, which fills the text views, renders the HTML description with
 * list support, rebuilds the listed line and related-search cards, and sets the apply button's
 * label and enabled state. The click listeners are registered once in init, read whatever job is
 * current at tap time, return early while it is empty, and publish JobEvent objects on
 * eventSource. Choosing a related search queues a search and closes the activity.
 */
package com.dorvodex.android.ng.presentation.jobdetail

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.TypefaceSpan
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.dorvodex.android.R
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.SearchParams
import com.dorvodex.android.ng.domain.isEmpty
import com.dorvodex.android.ng.events.EventSource
import com.dorvodex.android.ng.events.deliverAsPending
import com.dorvodex.android.ng.events.search.FireSearchEvent
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.presentation.goneIfEmpty
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity
import com.dorvodex.android.presentation.searchresults.SearchRelatedCardView
import com.dorvodex.android.presentation.searchresults.SearchRelatedTitleCardView
import com.dorvodex.android.utils.openCustomTab
import com.dorvodex.android.utils.textOrGone
import com.dorvodex.android.utils.visibleGone

/**
 * Views are looked up with findViewById on every use, so the activity's layout must already be set
 * when this is constructed.
 */
class JobDetailPresenter(private val activity: JobDetailActivity, private val siteId: String) {
    val eventSource = EventSource()

    var isLoading: Boolean = false
        set(value) {
            // Only shows or hides the progress bar; no other view is disabled while loading.
            field = value
            activity.findViewById<ProgressBar>(R.id.jobDetailsLoading).visibleGone(field)
        }

    var job = Job.EMPTY
        set(value) {
            // Every assignment rebinds the whole screen, even when the same job is assigned again,
            // so a changed flag such as isSaved only shows after the job is reassigned.
            field = value
            bindJob()
        }

    init {
        activity.findViewById<ImageButton>(R.id.jobDetailsSaveFab).setOnClickListener {
            if (job.isEmpty()) return@setOnClickListener

            // Toggles the saved state: a saved job publishes RemoveSaved and any other job
            // publishes Save. The button's activated look is not changed here; it changes only
            // when a new job is bound.
            if (job.isSaved) {
                eventSource.publish(JobEvent.createAsync(JobAction.RemoveSaved, job))
            } else {
                eventSource.publish(JobEvent.createAsync(JobAction.Save, job))
            }
        }

        activity.findViewById<Button>(R.id.jobDetailsApply).setOnClickListener {
            if (job.isEmpty()) return@setOnClickListener
            GaTracking.JobDetailApplyButtonClickEvent.track()

            // Quick-apply jobs publish an async ApplyFor event. Other jobs track a redirect click
            // and publish ShowOriginal, built with the plain constructor rather than createAsync.
            if (job.isQuickApply) {
                GaTracking.OneClickApplyEvent(false).track()
                eventSource.publish(JobEvent.createAsync(JobAction.ApplyFor, job))
            } else {
                Analytica.ClickEvent(siteId, job, Analytica.ClickType.Redirect, Analytica.SourcePage.ViewJob).track()
                eventSource.publish(JobEvent(JobAction.ShowOriginal, job))
            }
        }

        activity.findViewById<TextView>(R.id.jobDetailsOriginalPost).setOnClickListener {
            if (job == Job.EMPTY) return@setOnClickListener
            Analytica.ClickEvent(siteId, job, Analytica.ClickType.Redirect, Analytica.SourcePage.ViewJob).track()
            eventSource.publish(JobEvent(JobAction.ShowOriginal, job))
            // This listener opens externalLink itself after publishing, while the apply button's
            // ShowOriginal path only publishes.
            activity.openCustomTab(job.externalLink)
        }
    }

    private fun bindJob() {
        activity.findViewById<TextView>(R.id.jobDetailTitle).text = job.title
        activity.findViewById<TextView>(R.id.jobDetailCompanyName).textOrGone(job.employer)
        activity.findViewById<TextView>(R.id.dash).goneIfEmpty(job.employer)
        activity.findViewById<TextView>(R.id.jobDetailLocation).textOrGone(job.location)
        activity.findViewById<TextView>(R.id.jobDetailWorkTypes).textOrGone(job.workType)
        activity.findViewById<TextView>(R.id.jobDetailSalary).textOrGone(job.salary)
        activity.findViewById<ImageButton>(R.id.jobDetailsSaveFab).isActivated = job.isSaved

        // Html has no list support, so list tags are renamed and formatted by this handler
        val listTagHandler = Html.TagHandler { opening, tag, output, _ ->
            if (tag == "ool" && !opening) {
                output?.append("\n")
            }
            else if (tag == "uul" && !opening) {
                output?.append("\n")
            } else if (tag == "lli" && opening) {
                output?.append("\n   •   ")
            }
        }

        val description = job.fullDescription
        // A null or blank description clears any text left from an earlier job.
        if (description.isNullOrBlank()) {
            activity.findViewById<TextView>(R.id.jobDetailsContent).text = ""
        } else {
            // Renaming happens before parsing so that fromHtml treats these tags as unknown and
            // passes them to listTagHandler. Only exact tags with no attributes are matched, so
            // "<ul class=x>" is left as it is.
            val content = requireNotNull(job.fullDescription)
                .replace("<ol>", "<ool>")
                .replace("</ol>", "</ool>")
                .replace("<ul>", "<uul>")
                .replace("</ul>", "</uul>")
                .replace("<li>", "<lli>")
                .replace("</li>", "</lli>")
            activity.findViewById<TextView>(R.id.jobDetailsContent).text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT, null, listTagHandler)
        }

        bindListed(job)
        // Null keywords or location become empty strings.
        bindRelatedSearches(job.relatedSearches.map { SearchResultsListItem.RelatedSearch(it.keywords ?: "", it.location ?: "") })

        activity.findViewById<Button>(R.id.jobDetailsApply).setText(when {
            job.isQuickApply && job.isApplied -> R.string.applied
            job.isQuickApply -> R.string.one_click_apply
            else -> R.string.apply_for_job
        })
        // The button is disabled once a quick-apply job has been applied, or when the job is
        // expired. A quick-apply job that is neither applied nor expired stays enabled with the
        // one-click label.
        activity.findViewById<Button>(R.id.jobDetailsApply).isEnabled= !(job.isQuickApply && job.isApplied) && !job.isExpired

        // The original-post link appears only for quick-apply jobs that are not direct postings.
        activity.findViewById<TextView>(R.id.jobDetailsOriginalPost).visibleGone(job.isQuickApply && !job.isDirectPosting)
        activity.findViewById<FrameLayout>(R.id.jobDetailExpiredLayout).visibleGone(job.isExpired)
    }

    private fun bindListed(job: Job) {
        val span = TypefaceSpan("sans-serif-medium")
        val nameBuilder = SpannableStringBuilder()
        job.listedDate?.let {
            // The span covers only the relative date text, so text appended later stays in the
            // normal typeface.
            nameBuilder.append(DateUtils.getRelativeTimeSpanString(it.time, System.currentTimeMillis(), 0))
            nameBuilder.setSpan(span, 0, nameBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (job.advertiser.isNotEmpty()) {
            // The separator is added only when both the date and the advertiser are present. With
            // neither one, the view gets empty text.
            if (job.listedDate != null) {
                nameBuilder.append(activity.getString(R.string.comma_from) + " ")
            }
            nameBuilder.append(job.advertiser)
        }
        activity.findViewById<TextView>(R.id.jobDetailListed).text = nameBuilder
    }

    private fun bindRelatedSearches(searches: List<SearchResultsListItem.RelatedSearch>) {
        val relatedSearchGroup = activity.findViewById<LinearLayout>(R.id.jobDetailsRelatedSearchLayout);
        // Clearing first stops repeated binds from piling up cards. The title card is added only
        // when there is at least one search.
        relatedSearchGroup.removeAllViews()
        if (searches.isNotEmpty()) {
            relatedSearchGroup.addView(SearchRelatedTitleCardView(activity))
        }
        searches.forEach { search ->
            val card = SearchRelatedCardView(activity)
            card.setData(search)

            card.setOnClickListener { doRelatedSearch(search) }

            relatedSearchGroup.addView(card)
        }
    }

    private fun doRelatedSearch(search: SearchResultsListItem.RelatedSearch) {
        // The search is queued with deliverAsPending instead of being run here, and the detail
        // screen closes right after.
        FireSearchEvent(SearchParams(siteId, search.keyword, search.location)).deliverAsPending()
        activity.finish()
    }
}
