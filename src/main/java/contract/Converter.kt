/*
 * Declares an assisted factory that builds a ProfileFormMapper from the given
 * DeepenProfileEnabledFeatures.
 */
package contract

import app.profile.editform.ProfileFormMapper
import dagger.assisted.AssistedFactory
import zalmedex.DeepenProfileEnabledFeatures

@AssistedFactory
interface Converter {
  fun convert(features: DeepenProfileEnabledFeatures): ProfileFormMapper
}
