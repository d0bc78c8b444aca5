/*
 * Holds the attributes all events share and writes them into a JSONObject. Subclasses extend that
 * object by calling toJson first and then adding their own fields. Subclasses override keys to
 * widen what missingKeys checks, and toJson reads the mutable fields as they are when it is
 * called.
 */
package jobs.events

import org.json.JSONObject

/**
 * Defines common set of event attributes
 */
abstract class BaseEvent(val type: EventType) {
    /**
     * These two have empty, non-null defaults, so toJson always writes partnerId and eventTime,
     * even when they were never set.
     */
    var partnerId: String = ""
    var eventTime: String = ""
    var userAgent: String? = null
    var visitorId: String? = null
    var loginId: String? = null
    var deviceId: String? = null
    var deviceManufacturer: String? = null
    var deviceModel: String? = null
    var appVersion: String? = null
    var osVersion: String? = null
    var networkCarrier: String? = null
    var networkCellular: Boolean? = null
    var networkWifi: Boolean? = null
    var userLocale: String? = null
    var userTimezone: String? = null
    /**
     * Written as a nested object under "tags" only when it holds at least one entry.
     */
    var tags: MutableMap<String, String> = mutableMapOf()

    companion object {
        // These are the names missingKeys checks by default. partnerId, loginId, deviceId,
        // networkCarrier and tags are written by toJson but are not listed here.
        val defaultKeys: Set<String> = setOf(
            "type",
            "eventTime",
            "visitorId",
            "userAgent",
            "appVersion",
            "osVersion",
            "deviceManufacturer",
            "deviceModel",
            "networkCellular",
            "networkWifi",
            "userLocale",
            "userTimezone"
        )
    }

    /**
     * Returns the set of keys for this entity that will be checked for when calling [missingKeys].
     *
     * By default this contains the set of keys from [defaultKeys] but instances can override it with their
     * own specific keys.
     */
    open val keys: Set<String>
        get() = defaultKeys

    /**
     * Returns the keys the given object lacks, in the set's order. For example, an object missing
     * only visitorId and userTimezone yields those two, and an empty list means every key is
     * present.
     */
    fun missingKeys(jsonObject: JSONObject): List<String> {
        return keys
            .filterNot { jsonObject.has(it) }
    }

    /**
     * Create [JSONObject] from this instance
     */
    open fun toJson(): JSONObject {
        val json =
            JSONObject().also {
                it.put("type", type)
                it.put("partnerId", partnerId)
                it.put("eventTime", eventTime)
                // Nullable fields are added only when non-null, so an unset field leaves no key at
                // all rather than a JSON null.
                userAgent?.let { useragent -> it.put("userAgent", useragent) }
                visitorId?.let { visitor -> it.put("visitorId", visitor) }
                loginId?.let { seeker -> it.put("loginId", seeker) }
                deviceId?.let { device -> it.put("deviceId", device) }
                deviceManufacturer?.let { devicemanufacturer -> it.put("deviceManufacturer", devicemanufacturer) }
                deviceModel?.let { model -> it.put("deviceModel", model) }
                appVersion?.let { version -> it.put("appVersion", version) }
                osVersion?.let { version -> it.put("osVersion", version) }
                networkCarrier?.let { carrier -> it.put("networkCarrier", carrier) }
                networkCellular?.let { isnetworkCellular -> it.put("networkCellular", isnetworkCellular) }
                networkWifi?.let { iswifi -> it.put("networkWifi", iswifi) }
                userLocale?.let { locale -> it.put("userLocale", locale) }
                userTimezone?.let { userTimezone -> it.put("userTimezone", userTimezone) }
                if (tags.isNotEmpty()) it.put("tags", JSONObject(tags))
            }
        return json
    }
}
