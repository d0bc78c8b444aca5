/*
 * Stamps every event it receives with one fixed set of device, app, network and locale details,
 * captured when the consumer is built.
 */
package analytics

import jobs.events.BaseEvent

internal data class ClientConsumer(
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
    private val userTimezone: String
) : EventConsumer {
    /**
     * All eleven fields are overwritten unconditionally, so any values already on the event are
     * replaced; the consumer itself never changes, since its properties are read-only.
     */
    override fun accept(event: BaseEvent) {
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
