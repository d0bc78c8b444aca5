/*
 * Checks each login field on its own and packs the two nullable error ids into one
 * LoginValidationResult.
 */
package app.auth4

import app.validation2.EmailValidator
import app.validation2.PasswordValidator
import javax.inject.Inject

class LoginFormValidator @Inject constructor() {

    fun validate(data: LoginFormData): LoginValidationResult {

        // Both validators always run, so an invalid email does not hide a password error.
        val emailErrorMessage = EmailValidator.validate(data.email)
        val passwordErrorMessage = PasswordValidator.validate(data.password)

        return LoginValidationResult(
            emailErrorMessage = emailErrorMessage,
            passwordErrorMessage = passwordErrorMessage
        )
    }
}
