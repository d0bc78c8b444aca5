/*
 * Sealed set of one-off effects: open a URI, report a successful apply, exit after profile
 * creation, or dismiss.
 */
package app.valdatia.view

import android.net.Uri
import com.dorvodex.android.features.valdatia.presentation.ValdaTiaParams

sealed class ValdaTiaEffect {
    data class OpenUri(val uri: Uri) : ValdaTiaEffect()
    data class ApplySuccess(val requestParam: ValdaTiaParams) : ValdaTiaEffect()
    data class ExitAfterProfileCreate(val jobId: String) : ValdaTiaEffect()
    object Dismiss : ValdaTiaEffect()
}
