package tracking

import com.dorvodex.android.ng.domain.Screen

/**
 * Implemented by fragments that report which screen they show, for screen-view tracking and for
 * containers that ask their top child.
 */
interface ScreenProvider {
    val screen: Screen
}
