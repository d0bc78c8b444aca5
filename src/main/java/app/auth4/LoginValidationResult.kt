package app.auth4

data class LoginValidationResult(
    val emailErrorMessage: Int?,
    val passwordErrorMessage: Int?
) {
    /**
     * Set in the constructor, so copy() recomputes it; clearing the password error can make the
     * result valid.
     */
    val isValid: Boolean = emailErrorMessage == null && passwordErrorMessage == null

    // Keeps the email error and drops the password error
    fun clearPasswordError(): LoginValidationResult = copy(passwordErrorMessage = null)
}
