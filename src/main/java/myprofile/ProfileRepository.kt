/*
 * Contract for reading, observing, clearing and writing the profile, for uploading a resume and
 * attachments, and for creating and submitting applications.
 */
package myprofile

import android.net.Uri
import com.dorvodex.android.ng.domain.SourcePage
import kotlinx.coroutines.flow.Flow
import profile.Profile
import profile.ProfileState
import profile.ResumeUploadResult
import valdatia.PlaceDetail

interface ProfileRepository {
  /**
   * ObserveProfile calls this with the default false when the observed state is Unknown. A null
   * result is passed on to that flow unchanged.
   */
  suspend fun getProfile(forceRefresh: Boolean = false): Profile?
  fun observeProfile(): Flow<ProfileState>

  fun clear()

  /**
   * Returns a Profile, so callers can use the value the implementation hands back rather than the
   * argument they sent.
   */
  suspend fun updateProfile(profile: Profile): Profile

  suspend fun saveSection(section: Profile.Resume)

  suspend fun uploadResume(documentUri: Uri, documentName: String): ResumeUploadResult

  suspend fun uploadAttachments(attachments: List<PlaceDetail.PlaceComponents>): String

  /**
   * Returns a String, while submitApplication takes a uuid plus the same planOneId and sourcePage.
   */
  suspend fun createApplication(
    jobId: String,
    planOneId: String,
    sourcePage: SourcePage
  ): String

  suspend fun submitApplication(
    uuid: String,
    planOneId: String,
    sourcePage: SourcePage
  )
}
