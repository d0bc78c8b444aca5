/*
 * Onboarding navigation direction whose label becomes the action of navigation events.
 */
package onboarding3

enum class NavDirection(val label: String) {
    FORWARD("next"),
    BACKWARD("back");
}
