// Stand-in for the app's backend, which can't be had here: the endpoints under the API base URL
// (NetworkConfig.baseUrl, ".../api/v3/"), one route per method of the app's Retrofit interfaces that
// app/di3/ApiServiceModule creates on the main Retrofit.
package stubs.backend

import com.google.gson.JsonObject
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * Registers one handler on a Router for each API path and method the app calls, answering from the
 * Backend's catalog, account store and per-user UserState. Each handler reads query, path, form or
 * JSON-body values through the Call helpers at the bottom of the file, and rejects bad or missing
 * input by throwing unprocessable, notFound or an Accounts error. It then hands a nested map of
 * data, links and meta to Reply. Routes under users/{userId} first resolve the caller with b.owner
 * and then read or change only that account's state.
 */
internal const val API_PATH = "/api/v3/"

internal fun apiRoutes(b: Backend): Router = Router().apply {
    val shapes = b.shapes

    // ---- job search (JobSearchService, BatchJobCountService, MyJobsService.getJobs) ----

    route("GET", "jobs/search") { call ->
        val user = b.optionalUser(call)
        val site = b.siteOf(call)
        val page = call.intParam("page", 1, 1..10_000)
        val pageSize = call.intParam("pageSize", b.searchPageSize, 1..100)
        val now = b.now()
        val onlyNew = call.boolParam("onlyNew") ?: false
        val newSince = call.longParam("newSinceTimestamp")?.let(Instant::ofEpochSecond)
        val lastAccess = call.longParam("lastAccessTimestamp")?.let(Instant::ofEpochSecond)
        val since = if (onlyNew) newSince ?: lastAccess ?: now.minusSeconds(86_400) else null
        val query = SearchQuery(
            siteId = site,
            keywords = call.param("keywords").orEmpty(),
            location = call.param("location").orEmpty(),
            workTypes = parseWorkTypes(call.param("workType")),
            salaryMin = call.param("salaryMin").blankToNull()?.let { v -> v.toLongOrNull()?.takeIf { it >= 0 } ?: throw unprocessable("salaryMin must be a whole number") },
            distanceKms = call.param("distanceKms").blankToNull()?.let { v -> v.toIntOrNull()?.takeIf { it > 0 } ?: throw unprocessable("distanceKms must be a positive whole number") },
            category = call.param("category").blankToNull(),
            listedWithinDays = call.param("listedDate").blankToNull()?.let { v ->
                v.toIntOrNull()?.takeIf { it in LISTED_DATE_OPTIONS } ?: throw unprocessable("listedDate must be one of ${LISTED_DATE_OPTIONS.keys}")
            },
            sort = parseSort(call.param("sort")),
            onlyNewSince = since,
            quickApplyOnly = call.boolParam("quickApply") ?: false,
            includeSponsored = call.boolParam("includeSponsoredJobs") ?: true,
        )
        val outcome = b.catalog.search(query, now)
        val pageHits = outcome.hits.drop((page - 1) * pageSize).take(pageSize)
        val searchId = call.param("searchId").blankToNull() ?: newToken()
        val state = user?.state
        val data = pageHits.mapIndexed { i, hit ->
            shapes.jobDatum(call, hit.job, shapes.jobAttributes(hit.job, state, hit.unmatchedTokens, "main", (page - 1) * pageSize + i, searchId))
        }
        // the user has now seen these jobs; the answer above still shows their state before this search
        state?.let { s -> pageHits.forEach { s.seen.putIfAbsent(it.job.id, now) } }
        val total = outcome.hits.size
        fun pageUrl(p: Int) = call.origin + API_PATH + "jobs/search?" + encodeQuery(call.query + ("page" to p.toString()))
        val isSaved = state?.savedSearches?.values?.any {
            it.siteId == site && it.keywords.orEmpty().trim().equals(query.keywords.trim(), true) && it.location.orEmpty().trim().equals(query.location.trim(), true)
        }
        Reply.ok(
            linkedMapOf(
                "data" to data,
                "links" to mapOf(
                    "self" to pageUrl(page),
                    "next" to if (page * pageSize < total) pageUrl(page + 1) else null,
                    "prev" to if (page > 1) pageUrl(page - 1) else null,
                ),
                "meta" to linkedMapOf(
                    "search" to linkedMapOf(
                        "searchId" to searchId,
                        "searchRequestToken" to newToken(),
                        "tk" to newToken().replace("-", ""),
                        "params" to linkedMapOf(
                            "keywords" to query.keywords,
                            "location" to query.location,
                            "page" to page,
                            "pageSize" to pageSize,
                            "siteId" to call.param("siteId"),
                            "distanceKms" to query.distanceKms?.toString(),
                            "workType" to call.param("workType").blankToNull(),
                            "salaryMin" to query.salaryMin?.toString(),
                            "category" to query.category,
                            "listedDate" to query.listedWithinDays?.toString(),
                            "sort" to query.sort?.param,
                            "newSinceTimestamp" to (newSince ?: since ?: now).epochSecond,
                            "lastAccessTimestamp" to (lastAccess ?: now).epochSecond,
                            "searchId" to searchId,
                            "onlyNew" to onlyNew,
                            "quickApply" to query.quickApplyOnly,
                        ),
                        "total" to total,
                        "currency" to b.catalog.site(site)?.currency,
                        "isSaved" to isSaved,
                        "sections" to mapOf("top" to 0, "main" to data.size, "bottom" to 0),
                        "abExperiments" to emptyList<String>(),
                        "solMetadata" to mapOf("tags" to mapOf("searchId" to searchId)),
                    ),
                    "relatedSearches" to b.catalog.relatedSearches(site, query.keywords, query.location, pageHits.map { it.job })
                        .map { (k, l) -> mapOf("keywords" to k, "location" to l) },
                    "facets" to shapes.facets(outcome.facets),
                ),
            ),
        )
    }

    // The feed: the jobs of up to a few recent searches merged, newest first, paged by the body's page/pageSize.
    route("POST", "jobs/feed") { call ->
        val user = b.optionalUser(call)
        val site = b.siteOf(call)
        val attributes = call.jsonBody().obj("data").obj("attributes")
        val queries = readQueries(attributes)
        val page = attributes.int("page").also { if (it < 1) throw unprocessable("page must be 1 or more") }
        val pageSize = attributes.int("pageSize").also { if (it !in 1..100) throw unprocessable("pageSize must be between 1 and 100") }
        val searchId = attributes.optString("searchId").blankToNull() ?: newToken()
        val now = b.now()
        val merged = LinkedHashMap<String, Hit>()
        for (q in queries) {
            b.catalog.search(SearchQuery(siteId = site, keywords = q.keywords, location = q.location, sort = Sort.LISTED_DATE), now)
                .hits.forEach { merged.putIfAbsent(it.job.id, it) }
        }
        val all = merged.values.sortedWith(compareByDescending<Hit> { it.job.listedDate }.thenBy { it.job.id })
        val pageHits = all.drop((page - 1) * pageSize).take(pageSize)
        val state = user?.state
        val data = pageHits.mapIndexed { i, hit ->
            shapes.jobDatum(call, hit.job, shapes.jobAttributes(hit.job, state, hit.unmatchedTokens, "main", (page - 1) * pageSize + i, searchId))
        }
        state?.let { s -> pageHits.forEach { s.seen.putIfAbsent(it.job.id, now) } }
        val first = queries.firstOrNull()
        Reply.ok(
            linkedMapOf(
                "data" to data,
                "links" to mapOf("self" to call.origin + API_PATH + "jobs/feed?" + encodeQuery(call.query)),
                "meta" to linkedMapOf(
                    "search" to linkedMapOf(
                        "searchId" to searchId,
                        "searchRequestToken" to newToken(),
                        "tk" to newToken().replace("-", ""),
                        "params" to linkedMapOf(
                            "keywords" to first?.keywords.orEmpty(),
                            "location" to first?.location.orEmpty(),
                            "page" to page,
                            "pageSize" to pageSize,
                            "siteId" to call.param("siteId"),
                            "newSinceTimestamp" to (queries.minOfOrNull { it.lastExecuted } ?: now).epochSecond,
                            "lastAccessTimestamp" to now.epochSecond,
                            "searchId" to searchId,
                        ),
                        "total" to all.size,
                        "currency" to b.catalog.site(site)?.currency,
                        "sections" to mapOf("top" to 0, "main" to data.size, "bottom" to 0),
                        "abExperiments" to emptyList<String>(),
                    ),
                    "relatedSearches" to emptyList<Any>(),
                    "facets" to mapOf<String, Any>(),
                ),
            ),
        )
    }

    // features/search/data/network/JobCountResponseBody: data = Datum<JobCountAttributes>
    route("GET", "jobs/count") { call ->
        val site = b.siteOf(call)
        val count = b.catalog.search(SearchQuery(siteId = site), b.now()).hits.size
        Reply.ok(mapOf("data" to mapOf("type" to "JobCount", "id" to site, "attributes" to mapOf("count" to count))))
    }

    // features/recentsearches/data/network/JobBatchCountResponseBody: jobs of each query listed after its lastExecutedTime
    route("POST", "jobs/batch_count") { call ->
        val site = b.siteOf(call)
        val queries = readQueries(call.jsonBody().obj("data").obj("attributes"))
        val now = b.now()
        val counts = queries.map {
            mapOf("keywords" to it.keywords, "location" to it.location, "count" to b.catalog.countNew(site, it.keywords, it.location, it.lastExecuted, now))
        }
        Reply.ok(mapOf("data" to mapOf("type" to "BatchNewCount", "attributes" to mapOf("counts" to counts))))
    }

    // MyJobsService.getJobs: the jobs of a comma-separated id list (unknown ids are left out)
    route("GET", "jobs") { call ->
        val user = b.optionalUser(call)
        b.siteOf(call)
        val ids = call.param("jobIds").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (ids.isEmpty()) throw unprocessable("jobIds is required")
        Reply.ok(shapes.myJobs(call, ids.mapNotNull { b.catalog.job(it) }, user?.state))
    }

    // JobDetailService.getJobDetail; keywords/location are the search the job was opened from
    route("GET", "jobs/{jobId}") { call ->
        val user = b.optionalUser(call)
        val job = b.catalog.job(call.path("jobId")) ?: throw notFound("No job with id ${call.path("jobId")}")
        user?.state?.viewed?.putIfAbsent(job.id, b.now())
        val related = b.catalog.relatedSearches(job.siteId, job.normalisedTitle, call.param("location").orEmpty().ifBlank { job.place.name }, listOf(job))
        Reply.ok(shapes.jobDetail(call, job, user?.state, related))
    }

    // SalaryGraphService.getSalaryDistribution: 404 for unknown jobs and jobs without a salary
    route("GET", "jobs/{job_id}/salary_range") { call ->
        b.siteOf(call)
        val job = b.catalog.job(call.path("job_id")) ?: throw notFound("No job with id ${call.path("job_id")}")
        val range = b.catalog.salaryRange(job) ?: throw notFound("Job ${job.id} has no salary information")
        Reply.ok(shapes.salaryRange(range, b.catalog.countryName(job.siteId)), JSON)
    }

    // ---- suggestions (AutocompleteApi, SearchParamsSuggestionService) ----

    // network/models/SuggestionResponse: data{id,type,attributes.suggestions,links}, jsonapi
    route("GET", "autocomplete/{mode}") { call ->
        val site = b.siteOf(call)
        val mode = call.path("mode")
        val term = call.param("term") ?: throw unprocessable("term is required")
        val limit = call.intParam("limit", 10, 1..50)
        val suggestions = if (term.isBlank()) emptyList() else b.catalog.suggest(site, mode, term, limit)
        Reply.ok(
            mapOf(
                "data" to mapOf(
                    "id" to "$mode:$term",
                    "type" to "AutocompleteSuggestions",
                    "attributes" to mapOf("suggestions" to suggestions),
                    "links" to mapOf("self" to call.origin + API_PATH + "autocomplete/$mode?" + encodeQuery(call.query)),
                ),
                "jsonapi" to JSONAPI_VERSION,
            ),
        )
    }

    // onboarding/data/models/SearchParamsSuggestionsResponse: data = Datum{popularKeywords, typicalLocation}
    route("GET", "search_params_suggestions") { call ->
        val site = b.siteOf(call)
        Reply.ok(
            mapOf(
                "data" to mapOf(
                    "type" to "SearchParamsSuggestions",
                    "id" to site,
                    "attributes" to mapOf("popularKeywords" to b.catalog.popularKeywords(site), "typicalLocation" to b.catalog.typicalLocation(site)),
                ),
            ),
        )
    }

    // ---- app start (UserApi.getGeoIp, BootstrapService) ----

    // network/models/CountryIpResponse: the configured country (BackendServer.geoIpCountry)
    route("GET", "geoip") { call ->
        val ip = call.exchange.remoteAddress.address.hostAddress
        val country = b.geoIpCountry
        Reply.ok(
            mapOf(
                "data" to mapOf(
                    "id" to ip,
                    "type" to "GeoIp",
                    "attributes" to mapOf("ip" to ip, "country" to country, "isGdprConsentRequired" to (country.lowercase() in GDPR_COUNTRIES)),
                    "links" to mapOf("self" to call.origin + API_PATH + "geoip"),
                ),
                "jsonapi" to JSONAPI_VERSION,
            ),
        )
    }

    // versioncheck/data/network/model/VersionCheckResponse: status "upToDate" or "obsolete" (ApiConfigMapper)
    route("GET", "compatibility_status") { call ->
        val app = call.param("app").blankToNull() ?: throw unprocessable("app is required")
        val platform = call.param("platform").blankToNull() ?: throw unprocessable("platform is required")
        val version = call.param("version").blankToNull() ?: throw unprocessable("version is required")
        if (platform != "android" && platform != "ios") throw unprocessable("Unknown platform $platform")
        val parsed = parseVersion(version) ?: throw unprocessable("version \"$version\" is not a version number")
        val minimum = parseVersion(b.minimumAppVersion) ?: listOf(0)
        val status = if (compareVersions(parsed, minimum) < 0) "obsolete" else "upToDate"
        Reply.ok(mapOf("data" to mapOf("type" to "CompatibilityStatus", "id" to "$app-$platform-$version", "attributes" to mapOf("status" to status))))
    }

    // ---- accounts (app.auth2.AuthApi, UserApi.deleteUser) ----

    route("POST", "oauth/token") { call ->
        val form = call.form()
        val clientId = form["client_id"]
        if (clientId != null && clientId != CLIENT_ID) throw Accounts.oauthError(401, "invalid_client", "Unknown client $clientId.")
        fun field(name: String) = form[name].blankToNull()
            ?: throw Accounts.oauthError(400, "invalid_request", "The $name field is missing.")
        val pair = when (val grant = form["grant_type"]) {
            "password" -> when {
                form.containsKey("passwordGoogle") -> b.accounts.federatedGrant("google", field("passwordGoogle"), b.siteCode(field("siteId")))
                form.containsKey("passwordFacebook") -> b.accounts.federatedGrant("facebook", field("passwordFacebook"), b.siteCode(field("siteId")))
                else -> b.accounts.passwordGrant(field("login"), form["password"].orEmpty())
            }
            "refresh_token" -> b.accounts.refresh(field("refresh_token"))
            null -> throw Accounts.oauthError(400, "invalid_request", "The grant_type field is missing.")
            else -> throw Accounts.oauthError(400, "unsupported_grant_type", "Grant type $grant is not supported.")
        }
        Reply.ok(shapes.token(pair), JSON)
    }

    // AuthApi.signUp: body {"data":{"type":"User","attributes":{"email","password"}}}; refusals are 400 {"errors":[{detail}]}
    route("POST", "users") { call ->
        val site = b.siteOf(call)
        val data = call.jsonBody().obj("data")
        if (data.optString("type") != "User") throw Accounts.signUpError("data.type must be User")
        val attributes = data.obj("attributes")
        val account = b.accounts.signUp(attributes.optString("email").orEmpty(), attributes.optString("password"), site)
        Reply.created(mapOf("data" to mapOf("type" to "User", "id" to account.id, "attributes" to mapOf("email" to account.email, "siteId" to site))))
    }

    route("POST", "reset_password_requests") { call -> b.emailRequest(call, "ResetPasswordRequest") }
    route("POST", "registration_confirmation_requests") { call -> b.emailRequest(call, "RegistrationConfirmationRequest") }

    route("DELETE", "users/{userId}") { call ->
        val account = b.owner(call)
        b.siteOf(call)
        b.accounts.delete(account)
        Reply.noContent()
    }

    // ---- saved and applied jobs (MyJobsService) ----

    route("GET", "users/{userId}/saved_jobs") { call ->
        val account = b.owner(call)
        val site = b.siteOf(call)
        val state = account.state
        val jobs = state.savedJobs.values.sortedByDescending { it.savedAt }
            .mapNotNull { b.catalog.job(it.jobId) }.filter { it.siteId == site }
        Reply.ok(shapes.myJobs(call, jobs, state))
    }

    route("POST", "users/{userId}/saved_jobs") { call ->
        val account = b.owner(call)
        b.siteOf(call)
        val job = b.jobParam(call)
        account.state.savedJobs.putIfAbsent(job.id, SavedJob(job.id, b.now(), call.param("searchId").blankToNull()))
        Reply.created()
    }

    route("DELETE", "users/{userId}/saved_jobs/{jobId}") { call ->
        val account = b.owner(call)
        b.siteOf(call)
        account.state.savedJobs.remove(call.path("jobId")) ?: throw notFound("Job ${call.path("jobId")} is not saved")
        Reply.noContent()
    }

    route("GET", "users/{userId}/applied_jobs") { call ->
        val account = b.owner(call)
        val site = b.siteOf(call)
        val state = account.state
        val jobs = state.applications.values.filter { it.siteId == site && !it.viaProfile }.sortedByDescending { it.createdAt }
            .mapNotNull { b.catalog.job(it.jobId) }
        Reply.ok(shapes.myJobs(call, jobs, state))
    }

    route("POST", "users/{userId}/job_applications") { call ->
        val account = b.owner(call)
        b.siteOf(call)
        val job = b.jobParam(call)
        b.apply(account, job, call.param("sourcePage").blankToNull())
        Reply.created()
    }

    // ---- reminders (ReminderApi) ----

    // app/reminder/ReminderApiResponse: meta{count, lastId, lastAppliedJobId}; ids are "" when nothing is pending
    route("GET", "users/{userId}/reminders") { call ->
        val account = b.owner(call)
        val site = b.siteOf(call)
        val (saves, applies) = pendingReminders(b, account.state, site)
        Reply.ok(
            mapOf(
                "meta" to mapOf(
                    "count" to saves.size + applies.size,
                    "lastId" to (saves.firstOrNull()?.let { "save-${it.jobId}" } ?: ""),
                    "lastAppliedJobId" to (applies.firstOrNull()?.let { "apply-${it.jobId}" } ?: ""),
                ),
            ),
        )
    }

    // Dismissing a reminder dismisses it and every older one of its kind.
    route("DELETE", "users/{userId}/reminders/{reminderId}") { call ->
        val account = b.owner(call)
        val site = b.siteOf(call)
        val id = call.path("reminderId")
        val state = account.state
        val (saves, applies) = pendingReminders(b, state, site)
        when {
            id.startsWith("save-") -> {
                val saved = saves.firstOrNull { it.jobId == id.removePrefix("save-") } ?: throw notFound("No reminder $id")
                state.saveRemindersDismissedUpTo = maxOf(saved.savedAt, state.saveRemindersDismissedUpTo ?: Instant.MIN)
            }
            id.startsWith("apply-") -> {
                val applied = applies.firstOrNull { it.jobId == id.removePrefix("apply-") } ?: throw notFound("No reminder $id")
                state.applyRemindersDismissedUpTo = maxOf(applied.createdAt, state.applyRemindersDismissedUpTo ?: Instant.MIN)
            }
            else -> throw notFound("No reminder $id")
        }
        Reply.noContent()
    }

    // ---- saved searches (QuanoZaService) ----

    route("GET", "users/{userId}/saved_searches") { call ->
        val account = b.owner(call)
        val site = b.siteOf(call)
        Reply.ok(shapes.savedSearches(account.state.savedSearches.values.filter { it.siteId == site }.sortedByDescending { it.createdAt }))
    }

    route("POST", "users/{userId}/saved_searches") { call ->
        val account = b.owner(call)
        val site = b.siteOf(call)
        val keywords = call.param("keywords").blankToNull()?.trim()
        val location = call.param("location").blankToNull()?.trim()
        if (keywords == null && location == null) throw unprocessable("A saved search needs keywords or a location")
        val distance = call.param("distanceKms").blankToNull()?.let { v -> v.toIntOrNull()?.takeIf { it > 0 } ?: throw unprocessable("distanceKms must be a positive whole number") }
        val salary = call.param("salaryMin").blankToNull()?.let { v -> v.toLongOrNull()?.takeIf { it >= 0 } ?: throw unprocessable("salaryMin must be a whole number") }
        val workType = call.param("workType").blankToNull()?.also { parseWorkTypes(it) }
        val state = account.state
        val duplicate = state.savedSearches.values.any {
            it.siteId == site && it.keywords.equals(keywords, true) && it.location.equals(location, true) &&
                it.distanceKms == distance && it.salaryMin == salary && it.workType == workType
        }
        if (duplicate) throw unprocessable("This search is already saved")
        val id = (b.nextSavedSearchId++).toString()
        state.savedSearches[id] = SavedSearch(
            id, site, keywords, location, distance, salary, workType, call.param("searchId").blankToNull(),
            call.param("creationMethod").blankToNull(), call.param("creationDevice").blankToNull(), b.now(),
        )
        Reply.created()
    }

    route("PUT", "users/{userId}/saved_searches/{id}") { call ->
        val account = b.owner(call)
        b.siteOf(call)
        val search = account.state.savedSearches[call.path("id")] ?: throw notFound("No saved search ${call.path("id")}")
        val email = call.boolParam("emailEnabled") ?: throw unprocessable("emailEnabled is required")
        search.emailEnabled = email
        call.boolParam("pushEnabled")?.let { search.pushEnabled = it }
        Reply.noContent()
    }

    route("DELETE", "users/{userId}/saved_searches/{id}") { call ->
        val account = b.owner(call)
        b.siteOf(call)
        account.state.savedSearches.remove(call.path("id")) ?: throw notFound("No saved search ${call.path("id")}")
        Reply.noContent()
    }

    // ---- devices, NPS, analytics (DeviceService, FeedbackService, AnalyticaApi) ----

    // features/notifications/data/network/UpdateDeviceBody: data{type, attributes{userId, pushToken, savedSearchesEnabled, freshJobEnabled, notificationsAuthorized}}
    route("PATCH", "devices/{id}") { call ->
        val site = b.siteOf(call)
        val data = call.jsonBody().obj("data")
        val a = data.obj("attributes")
        val registration = DeviceRegistration(
            deviceId = call.path("id"),
            siteId = site,
            type = data.string("type"),
            userId = a.optString("userId").orEmpty(),
            pushToken = a.optString("pushToken").orEmpty(),
            savedSearchesEnabled = a.bool("savedSearchesEnabled"),
            freshJobEnabled = a.bool("freshJobEnabled"),
            notificationsAuthorized = a.get("notificationsAuthorized")?.takeUnless { it.isJsonNull }?.let { a.bool("notificationsAuthorized") },
            updatedAt = b.now(),
        )
        b.devices[registration.deviceId] = registration
        Reply.noContent()
    }

    // features/nps/data/network/model/NpsFeedbackRequestBody: data{type, attributes{score 0-10, feedback, npsName}}
    route("POST", "support/nps_submissions") { call ->
        val site = b.siteOf(call)
        val body = call.jsonBody()
        val attributes = body.obj("data").obj("attributes")
        val score = attributes.int("score")
        if (score !in 0..10) throw unprocessable("score must be between 0 and 10")
        attributes.string("feedback")
        b.nps += RecordedEvent("support/nps_submissions", site, b.optionalUser(call)?.id, b.now(), body)
        Reply.created()
    }

    for (kind in listOf("click", "impressions", "search", "session_heartbeat", "salary_graph_impression")) {
        route("POST", "analytics/$kind") { call ->
            val body = call.jsonBody()
            val data = body.get("data") ?: throw unprocessable("\"data\" is required")
            if (!data.isJsonObject && !data.isJsonArray) throw unprocessable("\"data\" must be an object or a list")
            val siteId = body.optObj("meta")?.optString("siteId")
                ?: data.takeIf { it.isJsonObject }?.asJsonObject?.optObj("attributes")?.optString("siteId")
            b.analytics += RecordedEvent("analytics/$kind", siteId, b.optionalUser(call)?.id, b.now(), body)
            Reply.noContent()
        }
    }
}

internal const val CLIENT_ID = "mobile"

/** Countries whose users are asked for GDPR consent. */
internal val GDPR_COUNTRIES = setOf("gb", "uk", "ie", "fr", "es", "pt")

internal class FeedQuery(val keywords: String, val location: String, val lastExecuted: Instant)

/** features/search/data/network/Query list (keywords, location, lastExecutedTime) of feed and batch-count bodies. */
private fun readQueries(attributes: JsonObject): List<FeedQuery> {
    val list = attributes.get("queries")?.takeIf { it.isJsonArray }?.asJsonArray ?: throw unprocessable("\"queries\" must be a list")
    if (list.size() == 0) throw unprocessable("\"queries\" is empty")
    return list.map { element ->
        val q = element.takeIf { it.isJsonObject }?.asJsonObject ?: throw unprocessable("Each query must be an object")
        FeedQuery(q.optString("keywords").orEmpty(), q.optString("location").orEmpty(), parseTime(q.string("lastExecutedTime")))
    }
}

private fun parseTime(text: String): Instant = try {
    Instant.parse(text)
} catch (e: DateTimeParseException) {
    try {
        OffsetDateTime.parse(text).toInstant()
    } catch (e2: DateTimeParseException) {
        throw unprocessable("\"$text\" is not an ISO-8601 time")
    }
}

private fun parseWorkTypes(raw: String?): Set<String> {
    val ids = raw.orEmpty().split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet()
    ids.firstOrNull { it !in WORK_TYPES }?.let { throw unprocessable("Unknown workType $it (use ${WORK_TYPES.keys.joinToString()})") }
    return ids
}

private fun parseSort(raw: String?): Sort? = when (raw?.trim()?.lowercase()) {
    null, "" -> null
    "score", "relevance" -> Sort.SCORE
    "listeddate", "date" -> Sort.LISTED_DATE
    else -> throw unprocessable("sort must be score or listedDate")
}

private fun parseVersion(text: String): List<Int>? =
    Regex("^\\s*(\\d+(?:\\.\\d+)*)").find(text)?.groupValues?.get(1)?.split('.')?.map { it.toInt() }

private fun compareVersions(a: List<Int>, b: List<Int>): Int {
    for (i in 0 until maxOf(a.size, b.size)) {
        val c = (a.getOrElse(i) { 0 }).compareTo(b.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

/** Pending save reminders (saved, not applied, newer than the dismissal point) and apply reminders, newest first. */
private fun pendingReminders(b: Backend, state: UserState, site: String): Pair<List<SavedJob>, List<Application>> {
    val saves = state.savedJobs.values
        .filter { it.jobId !in state.applications && b.catalog.job(it.jobId)?.siteId == site }
        .filter { s -> state.saveRemindersDismissedUpTo?.let { s.savedAt.isAfter(it) } ?: true }
        .sortedByDescending { it.savedAt }
    val applies = state.applications.values
        .filter { it.siteId == site }
        .filter { a -> state.applyRemindersDismissedUpTo?.let { a.createdAt.isAfter(it) } ?: true }
        .sortedByDescending { it.createdAt }
    return saves to applies
}

internal fun String?.blankToNull(): String? = this?.takeIf { it.isNotBlank() }

internal fun Call.intParam(name: String, default: Int, range: IntRange): Int {
    val raw = param(name).blankToNull() ?: return default
    return raw.toIntOrNull()?.takeIf { it in range } ?: throw unprocessable("$name must be a whole number in $range")
}

internal fun Call.longParam(name: String): Long? =
    param(name).blankToNull()?.let { it.toLongOrNull() ?: throw unprocessable("$name must be a whole number") }

internal fun Call.boolParam(name: String): Boolean? = when (param(name)?.lowercase()) {
    null, "" -> null
    "true", "1" -> true
    "false", "0" -> false
    else -> throw unprocessable("$name must be true or false")
}
