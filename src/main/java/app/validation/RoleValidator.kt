/*
 * Role text is optional: an empty value passes, and only a length over 100 characters returns the
 * too-long id.
 */
package app.validation

import com.dorvodex.android.sgjobsdb.R

object RoleValidator {

    private fun exceedsMaxLength(value: String): Int? {
        return if (value.length > 100)
            R.string.quickApply_role_error_long
        else null
    }

    fun validate(value: String): Int? = exceedsMaxLength(value)

}
