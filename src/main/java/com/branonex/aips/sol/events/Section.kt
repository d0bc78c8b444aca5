/*
 * Lists three sections, MAIN, TOP and BOTTOM, with no extra data.
 */
package com.branonex.aips.sol.events

enum class Section {
    MAIN, TOP, BOTTOM
}
