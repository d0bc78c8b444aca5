/*
 * Writes each event to the debug log as two-space-indented JSON, first naming any fields the event
 * reports as missing.
 */
package com.branonex.aips.sol.log

import android.util.Log

import com.branonex.aips.sol.consumers.EventConsumer
import com.branonex.aips.sol.events.Event

class EventLog: EventConsumer {
    override fun accept(event: Event) {
        // The check comes first, so the JSON is built only while debug logging is on.
        if (Log.isLoggable("sol-sdk", Log.DEBUG)) {
            val jsonObject = event.toJsonObject()
            val missingFields = event.checkMissingFields(jsonObject)
            if (missingFields.isNotEmpty()) {
                Log.d("sol-sdk", "Missing fields: ${missingFields.joinToString(", ")}")
            }
            Log.d("sol-sdk", "Event: ${jsonObject.toString(2)}")
        }
    }
}
