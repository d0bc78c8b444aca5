/*
 * Holds one wrapped row's placeables, running width and tallest height.
 */
package app.myjobs.ui

import androidx.compose.ui.layout.Placeable

internal data class MeasuredRow(val items: MutableList<Placeable>, var width: Int, var height: Int)
