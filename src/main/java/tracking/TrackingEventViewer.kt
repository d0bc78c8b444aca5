package tracking

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Viewer for tracked analytics events, handed to AnalyticsLogger. The release AnalyticsLogger logs
 * nothing, so it shows no events.
 */
@Singleton
class TrackingEventViewer @Inject constructor()
