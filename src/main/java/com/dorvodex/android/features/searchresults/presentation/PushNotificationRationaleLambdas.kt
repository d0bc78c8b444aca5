/*
 * Keeps the rationale dialog's texts as composable lambdas stored once in an object, so every
 * composition reuses the same instances. The button contents take a RowScope receiver, matching
 * TextButton's content slot.
 */
package com.dorvodex.android.features.searchresults.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

object PushNotificationRationaleLambdas {
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
        )
    }

    val laterButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.feedback_form_later_button),
        )
    }

    /**
     * The title and description take no receiver, as AlertDialog's title and text slots expect.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.app_label_title_notifications),
        )
    }

    val descriptionContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.app_label_description_fresh_jobs_notifications),
        )
    }
}
