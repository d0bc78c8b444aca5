/*
 * Describes one snackbar: a string resource, optional string-resource arguments and icon, an Error
 * or Success type, and a dismiss callback that does nothing by default.
 */
package app.snackbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SnackBarMessage(
    @StringRes val message: Int,
    @StringRes val arg: List<Int> = emptyList(),
    @DrawableRes val icon: Int? = null,
    val type: MessageType,
    val onSnackBarMessageDismissed: () -> Unit = {}
) {

    enum class MessageType {
        Error,
        Success
    }
}
