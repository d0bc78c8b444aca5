/*
 * Stamps each event with fixed device, app, network, locale and timezone details captured when the
 * consumer is built, overwriting whatever the event already held.
 */
package com.branonex.aips.sol.consumers

import com.branonex.aips.sol.events.Event

data class ClientConsumer(
  private val osVersion: String,
  private val appVersion: String,
  private val userAgent: String,
  private val deviceId: String,
  private val deviceManufacturer: String,
  private val deviceModel: String,
  private val networkCarrier: String,
  private val networkCellular: Boolean,
  private val networkWifi: Boolean,
  private val userLocale: String,
  private val userTimezone: String) : EventConsumer {

  /**
   * Each call copies the same snapshot unconditionally, so updated network or locale values reach
   * events only through a new instance.
   */
  override fun accept(event: Event) {
    event.osVersion = osVersion
    event.appVersion = appVersion
    event.userAgent = userAgent
    event.deviceId = deviceId
    event.deviceManufacturer = deviceManufacturer
    event.deviceModel = deviceModel
    event.networkCarrier = networkCarrier
    event.networkCellular = networkCellular
    event.networkWifi = networkWifi
    event.userLocale = userLocale
    event.userTimezone = userTimezone
  }
}
