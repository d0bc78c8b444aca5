package contract

import features.DeepenProfileEnabledFeatures
import myprofile.ValdaTiaFormValidator

/**
 * Chooses the ValdaTiaFormValidator that matches the given enabled features.
 */
interface Resolver {
  fun resolve(features: DeepenProfileEnabledFeatures): ValdaTiaFormValidator
}
