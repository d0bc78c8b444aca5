/*
 * Bundles an Android string resource id with a list of string arguments.
 */
package app.search.compose

import androidx.annotation.StringRes

data class StringResourceWithArgs(
    @StringRes val resourceId: Int,
    val args: List<String>,
)
