/*
 * Writes the partner id into each event; the module may reassign it.
 */
package com.branonex.aips.sol.consumers

import com.branonex.aips.sol.events.Event

class PartnerConsumer(internal var partnerId: String) : EventConsumer {

  override fun accept(event: Event) {
    event.partnerId = partnerId
  }
}
