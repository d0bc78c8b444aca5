package app.download

import retrofit2.Response as ApiResponse
import com.dorvodex.android.features.myprofile.data.model.ProfileUpdateRequest
import com.dorvodex.android.features.myprofile.data.model.ProfileUpdateResponse
import com.dorvodex.android.features.myprofile.data.model.ResumeUploadResponse
import com.dorvodex.android.features.valdatia.data.model.ApplicationResponse
import com.dorvodex.android.features.valdatia.data.model.DisplayAddressRequest
import com.dorvodex.android.features.valdatia.data.model.DisplayAddressResponse
import com.dorvodex.android.features.valdatia.data.model.ValdaTiaRequest
import com.dorvodex.android.features.valdatia.data.model.ValdaTiaResponse
import com.dorvodex.android.features.valdatia.data.model.ValdaTiaStartRequest
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

/**
 * Contract to access profile apis
 */
interface ProfileApi {
    /**
     * Call path `POST /job-application`
     *
     * @return [ValdaTiaResponse] containing [application id][ValdaTiaResponse.id]
     */
    @POST("/job-application")
    suspend fun submitApplication(@Body request: ValdaTiaRequest): ValdaTiaResponse

    /**
     * Call path `POST /event/job-application-start`
     *
     * Call to log an event
     */
    @POST("/event/job-application-start")
    suspend fun logApplicationStart(@Body request: ValdaTiaStartRequest): ApiResponse<Unit>

    /**
     * Call path
     *
     * `GET /profile`
     * @return [ProfileUpdateResponse]
     */
    @GET("/profile")
    suspend fun fetchProfile(): ProfileUpdateResponse

    /**
     * Call path
     *
     * `PUT /profile`
     * @return [ProfileUpdateResponse]
     */
    @PUT("/profile")
    suspend fun putProfile(@Body request:ProfileUpdateRequest): ProfileUpdateResponse


    /**
     * Call path `GET /job-applications`
     *
     * @return [ApplicationResponse]
     */
    @GET("/job-applications")
    suspend fun fetchApplications() : ApplicationResponse

    /**
     * Call path `POST /display-address`. It sends place components with short text, long text and
     * types, and the server returns a display address string. Unlike fetchProfile or putProfile,
     * the result comes wrapped in ApiResponse, so callers must unwrap it.
     * ProfileRepositoryImpl.getDisplayAddress does this through executeApiCall before it reads the
     * displayAddress field.
     */
    @POST("/display-address")
    suspend fun postDisplayAddress(@Body request: DisplayAddressRequest): ApiResponse<DisplayAddressResponse>

    /**
     * Call API `PUT /profile-resume`.
     *
     * Update resume for remote profile
     *
     * @param part of [MultipartBody.Part]
     * @return [ResumeUploadResponse]
     */
    @Multipart
    @PUT("/profile-resume")
    suspend fun uploadResume(@Part part: MultipartBody.Part): ResumeUploadResponse
}
