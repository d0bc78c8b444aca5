/*
 * Collects reusable composable lambdas for the flow's buttons: text labels for cancel, apply and
 * continue, plus an arrow icon for back. Each is an object-level val, so every caller shares one
 * lambda instance.
 */
package app.valdatia.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

object ValdaTiaComposables {

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.permission_cancel))
    }

    val applyButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.profile_apply_applyButton))
    }

    /**
     * Shows the same cancel label as cancelButtonLambda, but as a separate slot lambda.
     */
    val secondaryCancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.permission_cancel))
    }

    val continueButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.evleRen_wizard_categories_continue))
    }

    /**
     * Has no RowScope receiver, so unlike the others it can fill a slot outside a row.
     */
    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrowleft),
            contentDescription = stringResource(id = R.string.action_back)
        )
    }
}
