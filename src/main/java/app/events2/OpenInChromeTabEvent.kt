/*
 * Deep-link destination carrying the URI to open, tagged internally with Screen.External.
 */
package app.events2

import android.net.Uri
import com.dorvodex.android.ng.domain.Screen
import app.eventbus.DeepLinkDestination

data class OpenInChromeTabEvent(val uri: Uri): DeepLinkDestination {
    private val screen: Screen = Screen.External
}
