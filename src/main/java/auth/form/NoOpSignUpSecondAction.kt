/*
 * Callback with no arguments that does nothing; it fills the sign-up onResendEmailClicked slot.
 */
package auth.form

internal object NoOpSignUpSecondAction : (() -> Unit) {
    override fun invoke() = Unit
}
