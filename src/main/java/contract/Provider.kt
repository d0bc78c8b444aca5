package contract

import app.joblist.JobListItemMapper

/**
 * Creates a JobListItemMapper; implementations decide what enabled toggles.
 */
interface Provider {
  fun create(enabled: Boolean): JobListItemMapper
}
