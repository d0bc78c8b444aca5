/*
 * Rejects a negative option index with an invalid-option string resource id; zero and any positive
 * index return null.
 */
package app.validation

import com.dorvodex.android.sgjobsdb.R

object OptionIndexValidator {

    private fun isNegative(id: Int): Int? {
        return if (id < 0)
            R.string.profile_createEdit_option_error_invalid
        else null
    }

    fun validate(id: Int): Int? = isNegative(id)

}
