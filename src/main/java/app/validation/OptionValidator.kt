/*
 * Returns the invalid-option string resource id when maxSelectableLimit is negative, and null for
 * zero or any positive limit.
 */
package app.validation

import com.dorvodex.android.sgjobsdb.R

object OptionValidator {

    private fun isNegative(maxSelectableLimit: Int): Int? {
        return if (maxSelectableLimit < 0)
            R.string.profile_createEdit_option_error_invalid
        else null
    }

    fun validate(maxSelectableLimit: Int): Int? = isNegative(maxSelectableLimit)

}
