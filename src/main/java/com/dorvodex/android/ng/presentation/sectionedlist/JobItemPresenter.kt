/*
 * Renders a job row and turns taps into JobEvents: tapping the row shows the job, the save box
 * toggles saving, and the apply box applies. Listeners are attached once in init and read the
 * bound job through currentJob. onBindItem refreshes every view from the Job, including employer,
 * location and missing-terms text that is styled in SpannableStringBuilders.
 */
package com.dorvodex.android.ng.presentation.sectionedlist

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.text.style.TypefaceSpan
import android.widget.CheckBox
import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.presentation.setTextByChecked
import com.dorvodex.android.ng.presentation.toRelativeTimeSpan
import com.dorvodex.android.ng.sectionedlist.ItemPresenterCreationContext
import com.dorvodex.android.ng.sectionedlist.TypedItemPresenter
import com.dorvodex.android.utils.textOrGone
import com.dorvodex.android.utils.visibleGone
import kotlinx.android.synthetic.main.item_job.view.*

class JobItemPresenter(creationContext: ItemPresenterCreationContext)
    : TypedItemPresenter<JobItem>(creationContext, R.layout.item_job) {

    companion object

    // This is a getter, not a stored value, so each listener sees the item that is bound at click
    // time.
    private val currentJob get() = item.job

    init {
        itemView.run {
            setOnClickListener {
                eventSource.publish(JobEvent(JobAction.Show, currentJob))
            }

            saveJob.setOnClickListener {
                // The action is chosen from the job's saved state at click time: a saved job gives
                // RemoveSaved, and an unsaved job gives Save.
                val action = if (currentJob.isSaved) JobAction.RemoveSaved else JobAction.Save
                eventSource.publish(JobEvent.createAsync(action, currentJob))
            }

            applyJob.setOnClickListener {
                val action = JobAction.ApplyFor
                eventSource.publish(JobEvent.createAsync(action, currentJob))
            }
        }
    }

    override fun onBindItem(item: JobItem) {
        bindJob(item.job)
    }

    private fun bindJob(job: Job) = itemView.run {
        jobExpiredWarning.visibleGone(job.isExpired)
        jobTitle.text = job.title
        newBadge.visibleGone(job.isNew)
        jobEmployerAndLocation.text = buildEmployerAndLocation(job)
        jobAbstract.text = job.abstract
        jobSalary.textOrGone(job.salary)
        jobWorkTypes.textOrGone(job.workType)
        // listedDate may be null, and the safe call then passes null to textOrGone.
        jobListedDate.textOrGone(job.listedDate?.toRelativeTimeSpan(this@JobItemPresenter.context))
        missingTerms.visibleGone(job.missingTerms.isNotEmpty())
        // Visibility and text are set separately, so an empty list leaves an empty string in a
        // hidden view.
        missingTerms.text = buildMissingTermsText(job)

        bindApplyBox(job, applyJob)
        bindSaveBox(job, saveJob)
    }

    private fun bindApplyBox(job: Job, box: CheckBox) {
        // The box is shown only for quick-apply jobs. Once the job is applied, the box stays
        // checked and is disabled so it cannot be unchecked.
        box.visibleGone(job.isQuickApply)
        box.isChecked = job.isApplied
        box.isEnabled = !job.isApplied
        box.setTextByChecked(R.string.applied, R.string.one_click_apply)
    }

    private fun bindSaveBox(job: Job, box: CheckBox) {
        box.isChecked = job.isSaved
        box.setTextByChecked(R.string.saved, R.string.save)
    }

    private fun buildMissingTermsText(job: Job) = if (job.missingTerms.isEmpty()) {
        ""
    } else {
        SpannableStringBuilder().run {
            append(context.getText(R.string.missing_terms))
            for (missingTerm in job.missingTerms) {
                StrikethroughSpan().apply {
                    // The span covers only the appended term, running from the length before
                    // appending to the length after.
                    val start = length
                    append(missingTerm)
                    setSpan(this, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                append(" ")
            }

            // This removes the trailing space after the last term, and the non-empty branch
            // guarantees there is at least one to remove. For example, terms a and b give the
            // missing_terms prefix followed by "a b", with each term struck through.
            delete(length - 1, length)

            SpannedString(this)
        }
    }

    private fun buildEmployerAndLocation(job: Job) = job.run {
        // With a blank employer, only the location appears, in a light typeface. Otherwise the
        // text is the employer, a spaced dash, then the light location.
        if (employer.isBlank()) {
            SpannableStringBuilder().run {
                TypefaceSpan("sans-serif-light").apply {
                    val start = length
                    append(location)
                    setSpan(this, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                SpannedString(this)
            }
        } else {
            SpannableStringBuilder().run {
                append(employer)
                append(" \u2014 ")
                TypefaceSpan("sans-serif-light").apply {
                    val start = length
                    append(location)
                    setSpan(this, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                SpannedString(this)
            }
        }
    }
}
