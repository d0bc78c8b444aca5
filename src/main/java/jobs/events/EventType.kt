/*
 * Each event subclass passes one value, which toJson writes as "type".
 */
package jobs.events

enum class EventType {
    SEARCH,
    ACTIVITY
}
