/*
 * Callback with no arguments that does nothing; it fills the sign-up onResetPasswordClicked slot.
 */
package auth.form

internal object NoOpSignUpAction : (() -> Unit) {
    override fun invoke() = Unit
}
