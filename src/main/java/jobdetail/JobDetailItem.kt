/*
 * Models each row of a job detail screen as one variant of a closed type, each carrying only the
 * data that row shows, plus two helpers that build styled text for those rows. Both helpers fill a
 * SpannableStringBuilder, put a typeface span on just the part they add, and return an immutable
 * SpannedString copy.
 */
package jobdetail

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TypefaceSpan
import app.jobs2.SearchParams
import app.salary.view.SalaryInfoViewState
import com.dorvodex.android.sgjobsdb.R
import java.time.Instant
import textformat.DateSpans
import app.util.formatRelativeTime

sealed class JobDetailItem {
    data class JobHeader(
        val expired: Boolean,
        val title: String,
        val employer: String,
        val location: String,
        val workType: String,
        val salary: String
    ) : JobDetailItem()

    data class RelatedSearch(val searchParams: SearchParams) : JobDetailItem()
    data class SalaryGraphView(val salaryInfoViewState: SalaryInfoViewState) : JobDetailItem()
    data class JobDescriptionHeader(val listedDate: Instant?, val advertiser: String) : JobDetailItem()
    data class JobDescriptionContent(val description: CharSequence) : JobDetailItem()
    object EmptyDetail : JobDetailItem()

    fun formatLocation(area: String?, location: String): SpannedString {
        val sequence = SpannableStringBuilder()
        /**
         * A null or blank area is skipped along with its dash separator, so a null area and
         * location "CBD" gives just "CBD".
         */
        if (area != null && !area.isBlank()) {
            sequence.append(area)
            sequence.append(" — ")
        }
        val typeface = TypefaceSpan("sans-serif-light")
        /**
         * The start index is taken after any area prefix, so only the location text gets the light
         * typeface.
         */
        val start = sequence.length
        sequence.append(location)
        sequence.setSpan(typeface, start, sequence.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(sequence)
    }

    fun formatListedDate(context: Context, listedDate: Instant?, advertiser: String): CharSequence {
        val sequence = SpannableStringBuilder()
        if (listedDate != null) {
            val typeface = TypefaceSpan("sans-serif-medium")
            val start = sequence.length
            sequence.append(listedDate.formatRelativeTime(context))
            sequence.setSpan(typeface, start, sequence.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The joiner only goes between a date and a non-blank advertiser. Without a date, the
        // advertiser text stands alone.
        if (listedDate != null && !advertiser.isBlank()) {
            DateSpans.appendJoiner(sequence, context, R.string.job_detail_listed_date_advertiser_joiner)
        }
        sequence.append(advertiser)
        return SpannedString(sequence)
    }
}
