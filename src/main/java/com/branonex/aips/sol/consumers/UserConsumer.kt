/*
 * Fills user identity on events without overriding values already present where possible.
 */
package com.branonex.aips.sol.consumers

import com.branonex.aips.sol.events.Event

class UserConsumer(private val visitorId: String, internal var loginId: String?) : EventConsumer {

  override fun accept(event: Event) {
    if (event.visitorId == null) event.visitorId = visitorId
    // A null loginId leaves the event's login id untouched rather than clearing it.
    loginId?.let { event.loginId = it }
  }
}
