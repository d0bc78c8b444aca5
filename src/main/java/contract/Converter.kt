package contract

import app.profile.editform.ProfileFormMapper
import features.DeepenProfileEnabledFeatures

/**
 * Builds a ProfileFormMapper for the given set of enabled features.
 */
interface Converter {
  fun convert(features: DeepenProfileEnabledFeatures): ProfileFormMapper
}
