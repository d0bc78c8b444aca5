package evleren.view

import com.dorvodex.android.domain.JoraException

internal data class JobMatchViewState(
    val common: CommonState,
    val body: ViewBody,
) {
    /**
     * Sealed, so a when over ViewBody must cover Matches, Error and Loading.
     */
    internal sealed class ViewBody {

        data class Matches(
            val match: ActionWrapper,
        ) : ViewBody()

        data class Error(
            val reason: JoraException,
            val onRetry: () -> Unit,
        ) : ViewBody()

        object Loading : ViewBody()
    }
}
