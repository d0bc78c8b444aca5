/*
 * Carries the geometry and data index of one visible list row.
 */
package impression.tracking

import com.dorvodex.android.analytics.impression.PositionType

data class ViewAttributes(
  val top: Int,
  val height: Int,
  val dataIndex: Int,
  val positionType: PositionType
)
