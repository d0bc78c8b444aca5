/*
 * Holds the editable email and password that LoginFormValidator checks, both empty by default.
 */
package app.auth4

data class LoginFormData(
    var email: String = "",
    var password: String = ""
)
