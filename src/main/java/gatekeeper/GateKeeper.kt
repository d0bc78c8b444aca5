/*
 * Holds one GateKeeper as a name paired with a boolean value, compared by value.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
