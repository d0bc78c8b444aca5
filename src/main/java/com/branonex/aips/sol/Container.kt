/*
 * Describes a container by its id, height and the impressions it holds.
 */
package com.branonex.aips.sol

import com.branonex.aips.sol.events.Impression

interface Container {
  val id: String
  val height: Int
  val impressions: List<Impression>
}
