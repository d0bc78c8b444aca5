/*
 * Base for tracked events: each subclass passes its EventType, internal setters fill context
 * fields, and toJsonObject builds the payload that checkMissingFields compares with
 * getMandatoryFields. Subclasses override both methods and call super for the JSON, so base fields
 * appear in every payload.
 */
package com.branonex.aips.sol.events

import org.json.JSONObject

abstract class Event(val type: EventType) {

    internal var partnerId: String = ""
    internal var eventTime: String = ""
    internal var userAgent: String? = null
    internal var visitorId: String? = null
    internal var loginId: String? = null
    internal var deviceId: String? = null
    internal var deviceManufacturer: String? = null
    internal var deviceModel: String? = null
    internal var appVersion: String? = null
    internal var osVersion: String? = null
    internal var networkCarrier: String? = null
    internal var networkCellular: Boolean? = null
    internal var networkWifi: Boolean? = null
    internal var userLocale: String? = null
    internal var userTimezone: String? = null
    val tags: Map<String, String> = mutableMapOf()

    /**
     * type, partnerId and eventTime are always written, even when empty. Each nullable field is
     * written only when set, so an unset mandatory one such as visitorId is later reported as
     * missing.
     */
    open fun toJsonObject(): JSONObject = JSONObject().apply {

        put("type", type)
        put("partnerId", partnerId)
        put("eventTime", eventTime)

        userAgent?.let { put("userAgent", it) }
        visitorId?.let { put("visitorId", it) }
        loginId?.let { put("loginId", it) }
        deviceId?.let { put("deviceId", it) }
        deviceManufacturer?.let { put("deviceManufacturer", it) }
        deviceModel?.let { put("deviceModel", it) }
        appVersion?.let { put("appVersion", it) }
        osVersion?.let { put("osVersion", it) }
        networkCarrier?.let { put("networkCarrier", it) }
        networkCellular?.let { put("networkCellular", it) }
        networkWifi?.let { put("networkWifi", it) }
        userLocale?.let { put("userLocale", it) }
        userTimezone?.let { put("userTimezone", it) }

        // Tags become a nested object only when at least one is present, and tags is not in the
        // mandatory set.
        if (tags.isNotEmpty()) {
            put("tags", JSONObject(tags))
        }
    }

    open fun getMandatoryFields(): Set<String> = mandatoryFieldSet

    /**
     * Returns the mandatory names absent from the JSON, in set order. For example, with userAgent
     * null the result contains userAgent.
     */
    fun checkMissingFields(jsonObject: JSONObject): List<String> {
        return getMandatoryFields().filter { !jsonObject.has(it) }
    }

    companion object {
        val MANDATORY_FIELDS : Set<String> = setOf("type", "eventTime", "visitorId", "userAgent", "appVersion",
                "osVersion", "deviceManufacturer", "deviceModel", "networkCellular", "networkWifi", "userLocale","userTimezone")
    }

    private val mandatoryFieldSet: Set<String> = MANDATORY_FIELDS

}
