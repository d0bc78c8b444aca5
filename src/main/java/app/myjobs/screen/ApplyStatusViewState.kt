/*
 * Holds what ApplyStatusView needs for one badge: optional update time, icon and label resource
 * ids, and tint.
 */
package app.myjobs.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import java.time.Instant

data class ApplyStatusViewState(
    val updatedTime: Instant?,
    @param:DrawableRes val statusIcon: Int,
    @param:StringRes val statusId: Int,
    val contentColor: Color,
)
