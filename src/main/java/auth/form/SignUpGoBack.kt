/*
 * Forwards each call to the sign-up view model's emitDismiss. AuthStateFactory binds it as the
 * goBack callback.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel

internal class SignUpGoBack(private val viewModel: SignUpScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.emitDismiss()

    override fun invoke() {
        dispatch()
    }
}
