/*
 * Binds one job row of the search results list. The constructor inflates item_job without
 * attaching it to the parent. Each bindData call then looks up every child view and fills it from
 * the Job. Taps become JobEvent values passed to postEvent: opening the job is posted directly,
 * while apply and save go through JobEvent.createAsync. Two helpers build styled text: the missing
 * terms struck through, and the employer and location with the location in a light typeface.
 */
package com.dorvodex.android.ng.presentation.searchresult

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.events.Event
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.presentation.setTextByChecked
import com.dorvodex.android.ng.presentation.toRelativeTimeSpan
import com.dorvodex.android.utils.textOrGone
import com.dorvodex.android.utils.visibleGone

/**
 * The inflater and view defaults are derived from context and parent, so callers normally pass
 * only context, parent and postEvent; inflating with false leaves attaching the row to the
 * RecyclerView.
 */
class JobItemPresenter(
        val context: Context,
        parent: ViewGroup,
        val postEvent: (Event) -> Unit,
        inflater: LayoutInflater = LayoutInflater.from(context),
        view: View = inflater.inflate(R.layout.item_job, parent, false))
    : JobListPresenter(view) {

    /**
     * The item must be a JobItem, otherwise the cast throws ClassCastException.
     */
    override fun bindData(item: UnifiedSearchResultItem) {
        bindJob((item as JobItem).job)
    }


    private fun bindJob(job: Job) {
        // Listeners are set again on every bind so that a recycled row posts events for the job it
        // now shows, not the one it showed before.
        itemView.setOnClickListener {
            postEvent(JobEvent(JobAction.Show, job))
        }

        val jobExpiredWarning: LinearLayout = itemView.findViewById(R.id.jobExpiredWarning)
        jobExpiredWarning.visibleGone(job.isExpired)


        val jobTitle: TextView = itemView.findViewById(R.id.jobTitle)
        jobTitle.text = job.title

        val newBadge: TextView = itemView.findViewById(R.id.newBadge)
        newBadge.visibleGone(job.isNew)

        val jobEmployerAndLocation: TextView = itemView.findViewById(R.id.jobEmployerAndLocation)
        jobEmployerAndLocation.text = buildEmployerAndLocation(job)

        val jobAbstract: TextView = itemView.findViewById(R.id.jobAbstract)
        jobAbstract.text = job.abstract

        val jobSalary: TextView = itemView.findViewById(R.id.jobSalary)
        jobSalary textOrGone job.salary

        val jobWorkTypes: TextView = itemView.findViewById(R.id.jobWorkTypes)
        jobWorkTypes textOrGone job.workType

        val jobListedDate: TextView = itemView.findViewById(R.id.jobListedDate)
        // A null listedDate stays null through the safe call, so textOrGone receives null instead
        // of formatted text.
        jobListedDate textOrGone job.listedDate?.toRelativeTimeSpan(context)

        val missingTerms: TextView = itemView.findViewById(R.id.missingTerms)
        // The text is still set when there are no terms; buildMissingTerms then returns an empty
        // string.
        missingTerms.visibleGone(job.missingTerms.isNotEmpty())
        missingTerms.text = buildMissingTerms(job)


        val applyJob: CheckBox = itemView.findViewById(R.id.applyJob)
        bindApplyJob(job, applyJob)

        val saveJob: CheckBox = itemView.findViewById(R.id.saveJob)
        bindSavedJob(job, saveJob)

        saveJob.setOnClickListener {
            // The action is chosen from job.isSaved as it was at bind time: a saved job posts
            // RemoveSaved, an unsaved one posts Save.
            val action = if (job.isSaved)
                JobAction.RemoveSaved
            else
                JobAction.Save
            postEvent(JobEvent.createAsync(action, job))
        }
    }

    private fun bindApplyJob(job: Job, checkBox: CheckBox) {
        checkBox.visibleGone(job.isQuickApply)
        // Once the job is applied, the box is checked and disabled, and a disabled view gets no
        // clicks, so ApplyFor cannot be posted again from this row.
        checkBox.isChecked = job.isApplied
        checkBox.isEnabled = !job.isApplied
        checkBox.setTextByChecked(R.string.applied, R.string.one_click_apply)
        checkBox.setOnClickListener {
            postEvent(JobEvent.createAsync(JobAction.ApplyFor, job))
        }
    }

    private fun bindSavedJob(job: Job, checkBox: CheckBox) {
        checkBox.isChecked = job.isSaved
        checkBox.setTextByChecked(R.string.saved, R.string.save)
    }


    /**
     * For missing terms "java" and "remote" the result is the missing_terms prefix, then "java
     * remote", with each word struck through and no trailing space.
     */
    private fun buildMissingTerms(job: Job): CharSequence? = if (job.missingTerms.isEmpty()) "" else SpannableStringBuilder().let {
        val prefix = context.getText(R.string.missing_terms)
        it.append(prefix)
        for (term in job.missingTerms) {
            val span = StrikethroughSpan()
            val start = it.length
            it.append(term)
            // INCLUSIVE_EXCLUSIVE keeps text appended after the span's end outside it, so the
            // separating space is not struck through.
            it.setSpan(span, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            it.append(" ")
        }
        // The empty check above guarantees at least one term, so there is always a trailing space
        // to remove here.
        it.delete(it.length - 1, it.length)//delete last space
        SpannedString.valueOf(it)
    }

    /**
     * With employer "Harbour" and location "Perth" this gives "Harbour — Perth" with only "Perth"
     * in the light typeface; a blank employer gives just "Perth", also light.
     */
    private fun buildEmployerAndLocation(job: Job): CharSequence? {
        return if (job.employer.isBlank()) {
            SpannableStringBuilder().let {
                val lightTypeFace = TypefaceSpan("sans-serif-light")
                val start = it.length
                it.append(job.location)
                it.setSpan(lightTypeFace, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(it)
            }
        } else {
            SpannableStringBuilder().let {
                it.append(job.employer)
                it.append(" — ")
                val lightTypeFace = TypefaceSpan("sans-serif-light")
                val start = it.length
                it.append(job.location)
                it.setSpan(lightTypeFace, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(it)
            }
        }
    }

    companion object

}
