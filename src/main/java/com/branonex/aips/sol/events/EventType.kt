/*
 * Event categories; each Event is constructed with one and writes it as the JSON type field.
 */
package com.branonex.aips.sol.events

enum class EventType {
    SEARCH,

    /**
     * @see ActivityEvent
     */
    ACTIVITY
}
