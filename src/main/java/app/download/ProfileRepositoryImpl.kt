/*
 * Implements the profile repository on top of the HTTP profile API and keeps the last known
 * profile in a state flow. getProfile and updateProfile write that flow, clear resets it to
 * Unknown, and observeProfile hands it out read-only, so observers see every successful fetch or
 * update. getProfile answers from the flow unless it is told to refresh or nothing is known yet.
 * The remaining methods forward single requests: logging an application start, creating an
 * application, resolving a display address, uploading a resume as multipart data and queuing a
 * download.
 */
package app.download

import android.content.Context
import android.net.Uri
import app.profile.mapping.ApiUserProfileMapper
import com.dorvodex.android.features.common.data.network.executeApiCall
import com.dorvodex.android.features.valdatia.data.model.DisplayAddressComponent
import com.dorvodex.android.features.valdatia.data.model.DisplayAddressRequest
import com.dorvodex.android.features.valdatia.data.model.ValdaTiaRequest
import com.dorvodex.android.features.valdatia.data.model.ValdaTiaStartRequest
import com.dorvodex.android.ng.domain.SourcePage
import dagger.hilt.android.qualifiers.ApplicationContext
import dispatchers.DispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import myprofile.ProfileRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import profile.Profile
import profile.ProfileState
import profile.ResumeErrorType
import profile.ResumeUploadResult
import valdatia.PlaceDetail
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection

@Singleton
class ProfileRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val profileService: ProfileApi,
    private val downloader: Downloader,
    private val mapper: ApiUserProfileMapper,
    private val dispatcher: DispatcherProvider,
) : ProfileRepository{

    /**
     * Starts as Unknown, which getProfile treats as a cache miss; Known may hold a null profile
     * after a 404.
     */
    private val mutableState = MutableStateFlow<ProfileState>(ProfileState.Unknown)
    /**
     * Exposed as SharedFlow so callers cannot write the state; it is the same object as
     * mutableState.
     */
    private val state: SharedFlow<ProfileState> = mutableState

    /**
     * Logs the start of an application.
     *
     * Call:
     * /event/job-application-start
     */
    override suspend fun submitApplication(jobId: String, siteId: String, sourcePage: SourcePage) {

        val request = ValdaTiaStartRequest(jobId = jobId, siteId = siteId, sourcePage = sourcePage.value)
        profileService.logApplicationStart(request)
    }

    override fun clear() {
        mutableState.value = ProfileState.Unknown
    }

    override suspend fun uploadAttachments(components: List<PlaceDetail.PlaceComponents>): String {

        val body = DisplayAddressRequest(
            components.map {
                DisplayAddressComponent(shortName = it.shortName, longName = it.longName, types = it.types)
            }
        )

        // The result of postDisplayAddress is unwrapped by executeApiCall, which is given the io
        // dispatcher.
        val displayAddress = executeApiCall(dispatcher.io()) {
            profileService.postDisplayAddress(request = body)
        }

        return displayAddress.displayAddress
    }

    override fun observeProfile(): SharedFlow<ProfileState> = state

    override suspend fun updateProfile(newProfile : Profile) : Profile {

        // The state is set only after the PUT and the mapping both succeed; any exception
        // propagates and leaves the cached profile unchanged.
        val profile = mapper.toUpdateRequest(newProfile)

        val response = profileService.putProfile(profile)

        val res = mapper.mapToDomain(response)

        mutableState.value = ProfileState.Known(res)

        return res
    }

    override suspend fun uploadResume(uri: Uri, filename: String): ResumeUploadResult {

        return try {
            // A null stream returns a Failure at once, without reaching the catch block.
            val stream = context.contentResolver.openInputStream(uri) ?:
            return  ResumeUploadResult.Failure(ResumeErrorType.UNKNOWN, IOException("File Not found"))

            // The stream stays open until the upload has finished
            stream.use {
                // The whole file is read into memory before the multipart part is built.
                val bytes = it.readBytes()

                val part = MultipartBody.Part.createFormData(
                    "resume", filename,
                    bytes.toRequestBody()
                )

                val res = profileService.uploadResume(part)

                ResumeUploadResult.Success(res.resume)
            }

        } catch (ex: Throwable) {
            // CancellationException is rethrown so coroutine cancellation is not turned into a
            // Failure result.
            when (ex) {
                is CancellationException -> throw ex
                is HttpException -> {
                    // Status 413 maps to SIZE_ERROR and 422 to FORMAT_ERROR; every other HTTP
                    // status, and every non-HTTP error, maps to UNKNOWN.
                    when (ex.code()) {
                        413 -> {
                            ResumeUploadResult.Failure(ResumeErrorType.SIZE_ERROR, ex)
                        }
                        422 -> {
                            ResumeUploadResult.Failure(ResumeErrorType.FORMAT_ERROR, ex)
                        }
                        else -> ResumeUploadResult.Failure(ResumeErrorType.UNKNOWN, ex)
                    }
                }
                else -> ResumeUploadResult.Failure(ResumeErrorType.UNKNOWN, ex)
            }
        }
    }

    /**
     * Runs on dispatcher.io(). A cached Known state wins unless forceRefresh is true. For example,
     * after a 404 stores Known(null), later calls with forceRefresh false return null without a
     * network call.
     */
    override suspend fun getProfile(forceRefresh: Boolean):  Profile? = withContext(dispatcher.io()) {

        val cached = currentState()

        if(cached is ProfileState.Known && !forceRefresh) {
            cached.profile
        } else {
            val profile = try {
                val response = profileService.fetchProfile()
                mapper.mapToDomain(response)

            } catch (ex : Throwable) {
                // A missing profile is stored as a known, empty profile
                if (ex is HttpException && ex.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    // Only a 404 becomes null; any other error is rethrown before the state is
                    // touched.
                    null
                } else {
                    throw ex
                }
            }

            // Replaces the cached state even when the profile is null.
            mutableState.value = ProfileState.Known(profile)
            return@withContext profile
        }
    }

    /**
     * Call:
     * /job-application
     */
    override suspend fun createApplication(jobId: String, siteId: String, sourcePage: SourcePage) : String {

        val request = ValdaTiaRequest(jobId = jobId, siteId = siteId, sourcePage = sourcePage.value)
        val response = profileService.submitApplication(request)

        // The id from the response is the only part returned.
        return response.id
    }

    override suspend fun saveSection(resume: Profile.Resume) {
        val uri = Uri.parse("https://mag.wcoomd.org/uploads/2018/05/blank.pdf")

        // Only the resume's filename is taken from the argument; the URI is fixed.
        downloader.enqueueDownload(uri, resume.filename)
    }

    /**
     * Reads the current value synchronously, unlike observeProfile, which emits over time.
     */
    fun currentState(): ProfileState = mutableState.value
}
