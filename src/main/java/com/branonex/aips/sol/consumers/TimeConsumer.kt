/*
 * Sets each event's time to when accept runs, formatted by toISOFormattedString, replacing any
 * earlier value.
 */
package com.branonex.aips.sol.consumers

import com.branonex.aips.sol.events.Event
import com.branonex.aips.sol.toISOFormattedString
import java.util.Date

class TimeConsumer : EventConsumer {
  override fun accept(event: Event) {
    event.eventTime = Date().toISOFormattedString()
  }
}
