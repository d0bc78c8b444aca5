/*
 * Keeps one engagement record per job id (saved flag, engagement state, the state's update time
 * and application status) in an LRU map. Each stored record is also pushed to the public
 * engagements flow. Records are built from my-jobs lists, search results and job detail responses,
 * or derived from a cached entry by the mark and setSaved methods. Every one of these goes through
 * updateEngagement, which is the only place that writes to the map and emits.
 */
package jobcache

import android.util.LruCache
import app.jobs2.UserJobParam
import app.search.converter.applicationStatusMap
import app.search.converter.engagementStateMap
import app.util.parseInstant
import com.dorvodex.android.features.myjobs.data.network.MyJobsResponseBody
import com.dorvodex.android.features.search.data.network.JobSearchResponseBody
import com.dorvodex.android.network.models.JobDetailResponse
import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.UserEngagementState
import java.time.Instant
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JobEngagementCache @Inject constructor(): LruCache<String, UserJobParam>(10 * 1024 * 1024) { //10MiB

    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never suspends or fails. A slow
     * collector sees only the newest value and misses the ones in between, and with no collector
     * the value is discarded.
     */
    private val mutableEngagements = MutableSharedFlow<UserJobParam>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val engagements: SharedFlow<UserJobParam> = mutableEngagements.asSharedFlow()

    // An already applied job keeps its applied state
    private fun updateEngagement(id: String, engagement: UserJobParam) {
        // Reading the old entry also makes it the most recently used. Example: a cached Applied
        // entry followed by search data saying Saved is stored with the incoming saved flag and
        // timestamp, but its state stays Applied.
        if (get(id)?.userEngagementState == UserEngagementState.Applied) {
            engagement.copy(userEngagementState = UserEngagementState.Applied)
                .let { put(id, it); mutableEngagements.tryEmit(it) }
        } else {
            put(id, engagement)
            mutableEngagements.tryEmit(engagement)
        }
    }

    fun cacheMyJobsEngagements(response: MyJobsResponseBody) {
        // Missing booleans become false, and unknown or absent state and status strings fall back
        // to Unknown. A null update time stays null and is not parsed.
        response.data.forEach {
            updateEngagement(
                it.id,
                UserJobParam(
                    it.id,
                    isSaved = it.attributes.isSaved ?: false,
                    userEngagementState = engagementStateMap.getOrDefault(it.attributes.userEngagementState, UserEngagementState.Unknown),
                    userEngagementStateUpdatedAt = it.attributes.userEngagementStateUpdatedAt?.let { time -> parseInstant(time) },
                    applicationStatus = applicationStatusMap.getOrDefault(it.attributes.applicationStatus, ApplicationStatus.Unknown),
                )
            )
        }
    }

    /**
     * This maps the same fields as the my-jobs path but never reads applicationStatus, so that
     * field takes whatever default UserJobParam declares.
     */
    fun cacheSearchEngagements(response: JobSearchResponseBody) {
        response.data.forEach {
            updateEngagement(
                it.id,
                UserJobParam(
                    it.id,
                    isSaved = it.attributes.isSaved ?: false,
                    userEngagementState = engagementStateMap.getOrDefault(it.attributes.userEngagementState, UserEngagementState.Unknown),
                    userEngagementStateUpdatedAt = it.attributes.userEngagementStateUpdatedAt?.let { date -> parseInstant(date) },
                )
            )
        }
    }

    fun cacheJobDetailEngagement(response: JobDetailResponse) {
        // An applied value of true overrides the mapped state string. A null or false value falls
        // back to engagementStateMap.
        updateEngagement(
            response.data.id,
            UserJobParam(
                response.data.id,
                isSaved = response.data.attributes.isSaved ?: false,
                userEngagementState =
                if (response.data.attributes.applied == true) UserEngagementState.Applied
                else engagementStateMap.getOrDefault(response.data.attributes.userEngagementState, UserEngagementState.Unknown),
                    userEngagementStateUpdatedAt = response.data.attributes.userEngagementStateUpdatedAt?.let { date -> parseInstant(date) }
            )
        )
    }

    fun getEngagement(jobId: String): UserJobParam = get(jobId)
    fun hasEngagement(jobId: String) = get(jobId) != null
    /**
     * A job that is not cached is left alone and nothing is emitted. The existing update time is
     * kept. For an Applied job the write still happens and emits, but the state stays Applied.
     */
    fun markStartedApplication(id: String) {
        get(id)?.let {
            updateEngagement(
                id,
                it.copy(userEngagementState = UserEngagementState.StartedApplication)
            )
        }
    }
    /**
     * Stamps the current time as the state's update time. Like the other edits here, it only
     * touches jobs already in the cache.
     */
    fun markApplied(id: String) {
        get(id)?.let {
            updateEngagement(
                id,
                it.copy(
                    userEngagementState = UserEngagementState.Applied,
                    userEngagementStateUpdatedAt = Instant.now(),
                )
            )
        }
    }

    /**
     * Changes only the saved flag and re-emits the entry. The cached state is carried over
     * unchanged.
     */
    fun setSaved(id: String, isSaved: Boolean) {
        get(id)?.let {
            updateEngagement(
                id,
                it.copy(
                    isSaved = isSaved,
                )
            )
        }
    }

}
