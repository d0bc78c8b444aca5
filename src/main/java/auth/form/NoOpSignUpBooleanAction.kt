/*
 * Boolean callback that ignores its argument through a private helper; it fills the sign-up
 * onLogin slot.
 */
package auth.form

internal object NoOpSignUpBooleanAction : ((Boolean) -> Unit) {
    @Suppress("UNUSED_PARAMETER")
    private fun ignoreToggle(value: Boolean) = Unit

    override fun invoke(value: Boolean) {
        ignoreToggle(value)
    }
}
