package app.joblist

import composables.ErrorScreenViewState
import com.dorvodex.android.domain.JoraException
import com.dorvodex.android.domain.NetworkError
import com.dorvodex.android.domain.ResourceNotFoundError
import com.dorvodex.android.domain.UnrecoverableError
import com.dorvodex.android.sgjobsdb.R

class ErrorStateMapper {

    /**
     * Only ResourceNotFoundError wires dismissAction with a go-back button; every other cause
     * offers retry through refreshAction.
     */
    fun map(cause: JoraException, refreshAction: () -> Unit, dismissAction: () -> Unit): ErrorScreenViewState {
        // NetworkError always shows the fixed no-internet text. UnrecoverableError and
        // ResourceNotFoundError show the cause's own msgId. Any other JoraException falls to the
        // generic message.
        return when (cause) {
            is NetworkError -> ErrorScreenViewState(
                illustId = R.drawable.illust_error_screen,
                titleId = R.string.oops_something_went_wrong,
                textId = R.string.error_no_internet,
                buttonTextId = R.string.retry,
                action = refreshAction
            )

            is UnrecoverableError -> ErrorScreenViewState(
                illustId = R.drawable.illust_error_screen,
                titleId = R.string.oops_something_went_wrong,
                textId = cause.msgId,
                buttonTextId = R.string.retry,
                action = refreshAction
            )

            is ResourceNotFoundError -> ErrorScreenViewState(
                illustId = R.drawable.illust_error_screen,
                titleId = R.string.oops_something_went_wrong,
                textId = cause.msgId,
                buttonTextId = R.string.error_go_back,
                action = dismissAction
            )

            else -> ErrorScreenViewState(
                illustId = R.drawable.illust_error_screen,
                titleId = R.string.oops_something_went_wrong,
                textId = R.string.error_generic_message,
                buttonTextId = R.string.retry,
                action = refreshAction
            )
        }
    }

}
