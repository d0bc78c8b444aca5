/*
 * One visible job card's pixel offset, height, data index and position.
 */
package app.analytics.searchresults

import com.dorvodex.android.analytics.impression.PositionType

data class ViewAttributes(
    val top: Int,
    val height: Int,
    val dataIndex: Int,
    val positionType: PositionType,
)
