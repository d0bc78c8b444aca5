/*
 * Pairs shared CommonState with exactly one body: the matches, an error carrying its JoraException
 * and a retry action, or loading.
 */
package evleren.view

import com.dorvodex.android.domain.JoraException

data class JobMatchViewState(
    val common: CommonState,
    val viewBody: ViewBody,
) {
    sealed class ViewBody {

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
