/*
 * Holds an item's offset, size, list index and position type for impression tracking.
 */
package app.analytics.apply

import com.dorvodex.android.analytics.impression.PositionType

data class ViewAttributes(val top: Int, val height: Int, val dataIndex: Int, val positionType: PositionType)
