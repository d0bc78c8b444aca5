/*
 * Keeps composable lambdas for the error screen: a retry label and two bodies that render the
 * error screen from fixed input with empty retry actions.
 */
package composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.domain.JoraException
import com.dorvodex.android.sgjobsdb.R

object ErrorScreenComposables {

    val retryButtonContent : @Composable() (RowScope.() -> Unit) = {
        Text(stringResource(R.string.retry))
    }

    val errorBodyContent : @Composable() (() -> Unit) = {
        showErrorScreenWithRetry(JoraException(RuntimeException(), null), {})
    }

    /**
     * The view state is built directly from drawable and string ids, with the retry string also
     * used as the button label and an empty action lambda.
     */
    val illustrationContent : @Composable() (() -> Unit) = {
        showErrorScreenFromState(
            ErrorScreenViewState(
                R.drawable.illust_error_screen,
                R.string.oops_something_went_wrong,
                R.string.error_no_internet,
                R.string.retry,
                {}
            )
        )
    }
}
