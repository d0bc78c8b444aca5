// Stand-in for the app's backend, which can't be had here: the JSON bodies it answers, shaped exactly like
// the app's DTOs (Gson @SerializedName / kotlinx @Serializable names; JSON:API data/attributes/links/meta
// where the DTOs have them). Each builder names the DTO it feeds.
package stubs.backend

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

/** ISO-8601 with offset, as app/util/TimeFormatKt.parseInstant reads it. */
internal fun iso(instant: Instant): String =
    DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(instant.truncatedTo(ChronoUnit.SECONDS).atOffset(ZoneOffset.UTC))

internal val JSONAPI_VERSION = mapOf("version" to "1.0")

internal fun slug(text: String) = text.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

internal fun newToken(): String = UUID.randomUUID().toString()

/** The public site of a country, as Country.getSiteUrl builds it (gb uses the uk host). */
internal fun siteUrl(siteId: String) = "https://${if (siteId == "gb") "uk" else siteId}.aggregator.example"

internal class Shapes(private val apiBase: (Call) -> String) {

    /** JobAttributes.NamedItem: id, name, countryCode. */
    private fun named(id: String, name: String, countryCode: String) = mapOf("id" to id, "name" to name, "countryCode" to countryCode)

    /** features/search/data/network/JobLinks (and ResponseWrapper.Links): self, share, external, quickApply. */
    fun jobLinks(call: Call, job: Job): Map<String, Any?> = mapOf(
        "self" to apiBase(call) + "jobs/${job.id}?siteId=${job.siteId}",
        "share" to "${siteUrl(job.siteId)}/job/${job.id}",
        "external" to job.externalUrl,
        "quickApply" to if (job.isQuickApply) "${siteUrl(job.siteId)}/job/${job.id}/quick-apply" else null,
    )

    /**
     * features/search/data/network/JobAttributes, for search results, the feed and the my-jobs lists. The
     * user-related fields (isSaved, appliedAt, applicationStatus…, userEngagementState…) are only sent for a
     * signed-in user. The full description (content) is left to the job detail: lists carry the abstract, and
     * the app takes a cached listing with a description for the whole detail (JobDetailRepositoryImpl), links
     * and all, which lists don't hand on.
     */
    fun jobAttributes(
        job: Job,
        user: UserState?,
        unmatchedTokens: List<String> = emptyList(),
        section: String? = null,
        sectionIndex: Int? = null,
        searchId: String? = null,
    ): Map<String, Any?> {
        val application = user?.applications?.get(job.id)
        val engagement = user?.engagement(job.id)
        val cc = job.siteId
        return linkedMapOf(
            "title" to job.title,
            "advertiser" to named(slug(job.advertiser), job.advertiser, cc),
            "employer" to named(slug(job.employer), job.employer, cc),
            "abstract" to job.abstract,
            "content" to null,
            "defaultAction" to if (job.externalUrl != null && !job.isDirectPosting) "external" else "self",
            "isExternal" to (job.externalUrl != null),
            "isSaved" to (user?.savedJobs?.containsKey(job.id) ?: false),
            "listedDate" to iso(job.listedDate),
            "appliedAt" to application?.createdAt?.let(::iso),
            "applicationStatusUpdatedAt" to application?.statusUpdatedAt?.let(::iso),
            "applicationStatus" to application?.status,
            "location" to named(job.place.id, job.place.name, cc),
            "formattedSalary" to job.formattedSalary(),
            "isQuickApply" to job.isQuickApply,
            "isSponsored" to job.isSponsored,
            "section" to section,
            "sectionIndex" to sectionIndex,
            "solMetadata" to searchId?.let { mapOf("tags" to mapOf("searchId" to it, "jobId" to job.id)) },
            "isDirectPosting" to job.isDirectPosting,
            "workTypes" to job.workTypeNames().map { (id, name) -> named(id, name, cc) },
            "isExpired" to job.isExpired,
            "unmatchedTokens" to unmatchedTokens,
            "userEngagementState" to engagement?.first,
            "userEngagementStateUpdatedAt" to engagement?.second?.let(::iso),
            "clickToken" to searchId?.let { newToken() },
            "impressionToken" to searchId?.let { newToken() },
        )
    }

    /** jsonapi/model/DatumWithLinks<JobAttributes, JobLinks>. */
    fun jobDatum(call: Call, job: Job, attributes: Map<String, Any?>) = linkedMapOf(
        "id" to job.id,
        "type" to "Job",
        "attributes" to attributes,
        "links" to jobLinks(call, job),
    )

    /** features/myjobs/data/network/MyJobsResponseBody: {"data":[DatumWithLinks…]}. */
    fun myJobs(call: Call, jobs: List<Job>, user: UserState?) =
        mapOf("data" to jobs.map { jobDatum(call, it, jobAttributes(it, user)) })

    /** network/models/JobDetailResponse: data (ResponseWrapper.Data with links), jsonapi, meta.relatedSearches. */
    fun jobDetail(call: Call, job: Job, user: UserState?, related: List<Pair<String, String>>): Map<String, Any?> {
        val engagement = user?.engagement(job.id)
        val attributes = linkedMapOf(
            "title" to job.title,
            "normalisedTitle" to job.normalisedTitle,
            "abstract" to job.abstract,
            "content" to job.content,
            "advertiser" to named(slug(job.advertiser), job.advertiser, job.siteId),
            "employer" to named(slug(job.employer), job.employer, job.siteId),
            "location" to named(job.place.id, job.place.name, job.siteId),
            "workTypes" to job.workTypeNames().map { (id, name) -> named(id, name, job.siteId) },
            "listedDate" to iso(job.listedDate),
            "formattedSalary" to job.formattedSalary(),
            "isSaved" to (user?.savedJobs?.containsKey(job.id) ?: false),
            "isDirectPosting" to job.isDirectPosting,
            "isQuickApply" to job.isQuickApply,
            "isSponsored" to job.isSponsored,
            "isExpired" to job.isExpired,
            "applied" to (user?.applications?.containsKey(job.id) ?: false),
            "userEngagementState" to engagement?.first,
            "userEngagementStateUpdatedAt" to engagement?.second?.let(::iso),
        )
        return linkedMapOf(
            // a share link names the job by its id's last run (1008 for sg-1008): the answer keeps the id asked for, as the app caches under it
            "data" to linkedMapOf("id" to call.path("jobId"), "type" to "Job", "attributes" to attributes, "links" to jobLinks(call, job)),
            "jsonapi" to JSONAPI_VERSION,
            "meta" to mapOf("relatedSearches" to related.map { (k, l) -> mapOf("keywords" to k, "location" to l) }),
        )
    }

    /** features/search/data/network/JobSearchMeta.Facets: listedDate, workType, salaryMin, distanceKms lists of {label,value,count}. */
    fun facets(f: Facets): Map<String, Any?> {
        fun list(options: List<FacetOption>?) = options?.map { mapOf("label" to it.label, "value" to it.value, "count" to it.count) }
        return linkedMapOf(
            "listedDate" to list(f.listedDate),
            "workType" to list(f.workType),
            "salaryMin" to list(f.salaryMin),
            "distanceKms" to list(f.distanceKms),
        )
    }

    /** features/salary/data/network/SalaryDistributionResponse (kotlinx): data{id,type,attributes}, meta.request. */
    fun salaryRange(range: SalaryRangeResult, countryName: String): Map<String, Any?> {
        val job = range.job
        return mapOf(
            "data" to mapOf(
                "id" to job.id,
                "type" to "SalaryRange",
                "attributes" to mapOf(
                    "salaryMin" to range.min,
                    "salaryMax" to range.max,
                    "isSalaryMaxOpen" to false,
                    "salaryDistribution" to range.buckets.map {
                        mapOf("lowerBound" to it.lowerBound, "upperBound" to it.upperBound, "size" to it.size, "highlighted" to it.highlighted)
                    },
                ),
            ),
            "meta" to mapOf(
                "request" to mapOf(
                    "country" to countryName,
                    "roleTitle" to job.normalisedTitle,
                    "location" to job.place.name,
                    "workType" to job.workTypes.first().uppercase(),
                    "salaryType" to (job.salaryType ?: "UNIDENTIFIED"),
                ),
            ),
        )
    }

    /** features/quanoza/data/network/SavedAlertResponse: data[Datum<SavedAlertAttributes>] (site_id, email_enabled: snake case). */
    fun savedSearches(list: List<SavedSearch>) = mapOf(
        "data" to list.map {
            mapOf(
                "type" to "SavedSearch",
                "id" to it.id,
                "attributes" to linkedMapOf(
                    "site_id" to it.siteId,
                    "keywords" to it.keywords,
                    "location" to it.location,
                    "email_enabled" to it.emailEnabled,
                    "workType" to it.workType,
                    "distanceKms" to it.distanceKms,
                    "salaryMin" to it.salaryMin,
                ),
            )
        },
    )

    /** features/auth/network/models/AccessTokenResponseBody (kotlinx + Gson names). */
    fun token(pair: TokenPair) = linkedMapOf(
        "resource_owner_id" to pair.account.id,
        "token_type" to "Bearer",
        "access_token" to pair.accessToken,
        "expires_in" to pair.expiresInSeconds,
        "refresh_token" to pair.refreshToken,
        "new_user" to pair.newUser,
    )

    /** features/myprofile/data/model/ProfileUpdateResponse (kotlinx). */
    fun profile(p: StoredProfile): Map<String, Any?> {
        val f = p.fields
        return linkedMapOf(
            "candidateId" to p.candidateId,
            "createdAt" to iso(p.createdAt),
            "currentLocation" to f.get("currentLocation")?.asString,
            "currentLocationCoordinates" to f.get("currentLocationCoordinates")?.takeUnless { it.isJsonNull },
            "currentRole" to f.get("currentRole")?.takeUnless { it.isJsonNull }?.asString,
            "currentRoleStartDate" to f.get("currentRoleStartDate")?.takeUnless { it.isJsonNull }?.asString,
            "givenName" to f.get("givenName")?.asString,
            "phoneNumber" to f.get("phoneNumber")?.asString,
            "phoneNumberCountryAlpha2" to f.get("phoneNumberCountryAlpha2")?.asString,
            "phoneNumberCountryCallingCode" to f.get("phoneNumberCountryCallingCode")?.asString,
            "privacySetting" to f.get("privacySetting")?.asString,
            "resume" to f.get("resume")?.asString,
            "surName" to f.get("surName")?.asString,
            "updatedAt" to iso(p.updatedAt),
            "workEligibility" to f.get("workEligibility"),
            "zalmeDex" to f.get("zalmeDex")?.takeUnless { it.isJsonNull },
        )
    }

    /** features/valdatia/data/model/ApplicationData (kotlinx): every field a string. */
    fun application(a: Application, candidateId: String) = linkedMapOf(
        "applicationStatus" to a.status,
        "applicationStatusUpdatedAt" to iso(a.statusUpdatedAt),
        "candidateId" to candidateId,
        "createdAt" to iso(a.createdAt),
        "id" to a.id,
        "jobId" to a.jobId,
        "updatedAt" to iso(a.statusUpdatedAt),
    )
}
