package contract

import dagger.assisted.AssistedFactory
import zalmedex.DeepenProfileEnabledFeatures
import myprofile.ValdaTiaFormValidator

/**
 * Chooses the ValdaTiaFormValidator that matches the given enabled features.
 */
@AssistedFactory
interface Resolver {
  fun resolve(features: DeepenProfileEnabledFeatures): ValdaTiaFormValidator
}
