/*
 * Checks a first name and returns the string resource id of the first rule it breaks, or null when
 * all three checks pass.
 */
package app.validation

import app.util.containsAnyChar
import com.dorvodex.android.sgjobsdb.R

object FirstNameValidator {

    private fun hasInvalidCharacters(value: String): Int? {
        return if (value.containsAnyChar("*/%^~[]{}?<>|\\+=#"))
            R.string.quickApply_fullName_error_invalid
        else null
    }

    private fun exceedsMaxLength(value: String): Int? {
        return if (value.length > 200)
            R.string.quickApply_fullName_error_long
        else null
    }

    private fun isEmpty(value: String): Int? {
        return if (value.isEmpty())
            R.string.profile_createEdit_firstName_error_empty
        else null
    }

    /**
     * Each ?: moves on only on null, so order sets priority: a 250-character name containing '#'
     * reports the length error, not the character error.
     */
    fun validate(value: String): Int? = isEmpty(value)
        ?: exceedsMaxLength(value)
        ?: hasInvalidCharacters(value)

}
