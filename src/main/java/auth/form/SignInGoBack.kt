/*
 * Forwards each call to the sign-in view model's onBackPressed. AuthStateFactory binds it as the
 * goBack callback.
 */
package auth.form

import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel

internal class SignInGoBack(private val viewModel: SignInScreenViewModel) : (() -> Unit) {
    private fun dispatch() = viewModel.onBackPressed()

    override fun invoke() {
        dispatch()
    }
}
