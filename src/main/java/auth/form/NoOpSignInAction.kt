/*
 * Callback with no arguments that does nothing; it fills the sign-in onCreateAccount slot.
 */
package auth.form

internal object NoOpSignInAction : (() -> Unit) {
    override fun invoke() = Unit
}
