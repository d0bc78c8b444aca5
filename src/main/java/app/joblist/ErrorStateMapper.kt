/*
 * Turns a domain exception into the content of an error screen, choosing the message text and
 * call-to-action label and wiring that button to one of two caller-supplied callbacks. Every
 * branch uses the same illustration and title.
 */
package app.joblist

import composables.ErrorScreenViewState
import com.dorvodex.android.domain.JoraException
import com.dorvodex.android.domain.NetworkError
import com.dorvodex.android.domain.ResourceNotFoundError
import com.dorvodex.android.domain.UnrecoverableError
import com.dorvodex.android.sgjobsdb.R
import javax.inject.Inject

class ErrorStateMapper @Inject constructor() {

    /**
     * Neither callback is invoked here; each is only stored as the button's click handler, so the
     * caller decides what retry and dismiss do.
     */
    fun map(cause: JoraException, refreshAction: () -> Unit, dismissAction: () -> Unit): ErrorScreenViewState {
        // Only ResourceNotFoundError gets the go-back label wired to dismissAction, and every
        // other case retries through refreshAction. UnrecoverableError and ResourceNotFoundError
        // show their own msgId, NetworkError the no-internet text, and anything else the generic
        // message.
        return when (cause) {
            is NetworkError -> ErrorScreenViewState(
                imageResId = R.drawable.illust_error_screen,
                titleResId = R.string.oops_something_went_wrong,
                messageResId = R.string.error_no_internet,
                ctaLabelResId = R.string.retry,
                onCtaClicked = refreshAction
            )

            is UnrecoverableError -> ErrorScreenViewState(
                imageResId = R.drawable.illust_error_screen,
                titleResId = R.string.oops_something_went_wrong,
                messageResId = cause.msgId,
                ctaLabelResId = R.string.retry,
                onCtaClicked = refreshAction
            )

            is ResourceNotFoundError -> ErrorScreenViewState(
                imageResId = R.drawable.illust_error_screen,
                titleResId = R.string.oops_something_went_wrong,
                messageResId = cause.msgId,
                ctaLabelResId = R.string.error_go_back,
                onCtaClicked = dismissAction
            )

            else -> ErrorScreenViewState(
                imageResId = R.drawable.illust_error_screen,
                titleResId = R.string.oops_something_went_wrong,
                messageResId = R.string.error_generic_message,
                ctaLabelResId = R.string.retry,
                onCtaClicked = refreshAction
            )
        }
    }

}
