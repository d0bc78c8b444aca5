/*
 * Data event carrying a source page and a notification id string.
 */
package app.events

import app.eventbus.DeepLinkDestination
import com.dorvodex.android.ng.domain.SourcePage

data class ShowObroNixEvent(val sourcePage: SourcePage, val notificationId: String) :
    DeepLinkDestination
