/*
 * Checks an email, returning the missing-error resource id for an empty string, the invalid-error
 * id for a failed pattern match, or null when valid.
 */
package app.validation2

import android.util.Patterns
import com.dorvodex.android.sgjobsdb.R

object EmailValidator {

    fun validate(email: String): Int? =
        checkMissing(email) ?: checkFormat(email)

    private fun checkMissing(email: String): Int? =
        if (email.isEmpty()) R.string.auth_error_email_missing else null

    private fun checkFormat(email: String): Int? =
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) R.string.auth_error_email_invalid else null

}
