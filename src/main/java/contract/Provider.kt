/*
 * Declares an assisted factory that builds a JobListItemMapper from an enabled flag.
 */
package contract

import app.joblist.JobListItemMapper
import dagger.assisted.AssistedFactory

@AssistedFactory
interface Provider {
  fun create(enabled: Boolean): JobListItemMapper
}
