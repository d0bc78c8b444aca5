/*
 * Validates a suburb by itself: it returns the empty error first, then the too-long error above
 * 100 characters, else null, the same as LocationValidator's first two checks.
 */
package app.validation

import com.dorvodex.android.sgjobsdb.R

object SuburbValidator {

    private fun exceedsMaxLength(value: String): Int? {
        return if (value.length > 100)
            R.string.quickApply_residentialSuburb_error_long
        else null
    }

    private fun isEmpty(value: String): Int? {
        return if (value.isEmpty())
            R.string.profile_createEdit_residentialSuburb_error_empty
        else null
    }

    fun validate(value: String): Int? =  isEmpty(value)
        ?: exceedsMaxLength(value)

}
