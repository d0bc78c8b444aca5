/*
 * Checks a password, returning the missing-error resource id if empty, the too-short id below six
 * characters (so "abc" fails), or null otherwise.
 */
package app.validation2

import com.dorvodex.android.sgjobsdb.R

object PasswordValidator {

    fun validate(password: String): Int? =
        checkMissing(password) ?: checkLength(password)

    private fun checkLength(password: String): Int? =
        if (password.length < 6) R.string.auth_error_password_too_short else null

    private fun checkMissing(password: String): Int? =
        if (password.isEmpty()) R.string.auth_error_password_missing else null

}
