// Stand-in for the app's backend, which can't be had here: the profile service of app/download/ProfileApi
// (the secondary base URL, supraBaseUrl). Its paths start with '/', so Retrofit resolves them against the
// host root: they are served both at the root and under /supra/.
package stubs.backend

import com.google.gson.JsonObject

internal const val MAX_RESUME_BYTES = 5 * 1024 * 1024
internal val RESUME_EXTENSIONS = setOf("pdf", "doc", "docx", "rtf", "txt")

internal fun profileRoutes(b: Backend): Router = Router().apply {
    val shapes = b.shapes

    // ValdaTiaRequest {jobId, siteId, sourcePage} -> ValdaTiaResponse {id}
    route("POST", "job-application") { call ->
        val account = b.user(call)
        val body = call.jsonBody()
        val job = b.catalog.job(body.string("jobId")) ?: throw notFound("No job with id ${body.string("jobId")}")
        b.siteCode(body.string("siteId"))
        val application = b.apply(account, job, body.string("sourcePage")).also { it.viaProfile = true }
        Reply.created(mapOf("id" to application.id), JSON)
    }

    // ValdaTiaStartRequest {jobId, siteId, sourcePage}: the user opened the apply form
    route("POST", "event/job-application-start") { call ->
        val account = b.user(call)
        val body = call.jsonBody()
        val job = b.catalog.job(body.string("jobId")) ?: throw notFound("No job with id ${body.string("jobId")}")
        b.siteCode(body.string("siteId"))
        body.string("sourcePage")
        account.state.applicationStarts.putIfAbsent(job.id, b.now())
        Reply.noContent()
    }

    // ProfileUpdateResponse; 404 until the user has saved a profile (ProfileRepositoryImpl maps 404 to "no profile")
    route("GET", "profile") { call ->
        val profile = b.user(call).state.profile ?: throw notFound("This user has no profile yet")
        Reply.ok(shapes.profile(profile), JSON)
    }

    // ProfileUpdateRequest -> ProfileUpdateResponse
    route("PUT", "profile") { call ->
        val account = b.user(call)
        val fields = validateProfile(call.jsonBody())
        val state = account.state
        val now = b.now()
        val profile = state.profile?.also { it.fields = fields; it.updatedAt = now }
            ?: StoredProfile("cand-${account.id}", now, now, fields).also { state.profile = it }
        Reply.ok(shapes.profile(profile), JSON)
    }

    // ApplicationResponse {data: [ApplicationData]}: every application of the user, newest first
    route("GET", "job-applications") { call ->
        val account = b.user(call)
        val candidateId = account.state.profile?.candidateId ?: "cand-${account.id}"
        Reply.ok(mapOf("data" to account.state.applications.values.filter { it.viaProfile }.sortedByDescending { it.createdAt }.map { shapes.application(it, candidateId) }), JSON)
    }

    // DisplayAddressRequest {addressComponents:[{longName, shortName, types}]} -> DisplayAddressResponse {displayAddress}
    route("POST", "display-address") { call ->
        b.user(call)
        val list = call.jsonBody().get("addressComponents")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw unprocessable("\"addressComponents\" must be a list")
        if (list.size() == 0) throw unprocessable("\"addressComponents\" is empty")
        val components = list.map { e ->
            val c = e.takeIf { it.isJsonObject }?.asJsonObject ?: throw unprocessable("Each address component must be an object")
            val types = c.get("types")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: throw unprocessable("\"types\" must be a list")
            Triple(c.string("longName"), c.string("shortName"), types)
        }
        fun first(vararg types: String) = components.firstOrNull { c -> types.any { it in c.third } }
        val locality = first("locality", "postal_town", "sublocality", "neighborhood")?.first
        val area = first("administrative_area_level_1")?.second
        val country = first("country")?.first
        val parts = listOfNotNull(locality, area ?: country).distinct()
        val address = if (parts.isEmpty()) components.first().first else parts.joinToString(", ")
        Reply.ok(mapOf("displayAddress" to address), JSON)
    }

    // multipart part "resume" (with its file name) -> ResumeUploadResponse {resume}; 413 too big, 422 wrong type (ProfileRepositoryImpl)
    route("PUT", "profile-resume") { call ->
        val account = b.user(call)
        val part = call.multipart().firstOrNull { it.name == "resume" } ?: throw unprocessable("The \"resume\" part is missing")
        val filename = part.filename.blankToNull() ?: throw unprocessable("The resume has no file name")
        if (part.bytes.size > MAX_RESUME_BYTES) throw HttpError(413, "The resume is larger than ${MAX_RESUME_BYTES / 1024 / 1024} MB")
        if (part.bytes.isEmpty()) throw unprocessable("The resume file is empty")
        val extension = filename.substringAfterLast('.', "").lowercase()
        if (extension !in RESUME_EXTENSIONS) throw unprocessable("Resumes must be ${RESUME_EXTENSIONS.joinToString()} files")
        val state = account.state
        state.resume = Resume(filename, part.contentType, part.bytes, b.now())
        state.profile?.let { it.fields.addProperty("resume", filename); it.updatedAt = b.now() }
        Reply.ok(mapOf("resume" to filename), JSON)
    }
}

/** Checks a ProfileUpdateRequest and keeps its fields; 422 names the first wrong one. */
internal fun validateProfile(body: JsonObject): JsonObject {
    for (name in listOf("currentLocation", "phoneNumber", "phoneNumberCountryAlpha2", "phoneNumberCountryCallingCode", "resume")) body.string(name)
    for (name in listOf("givenName", "surName")) if (body.string(name).isBlank()) throw unprocessable("\"$name\" must not be blank")
    if (body.string("privacySetting") !in setOf("STANDARD", "HIDDEN")) throw unprocessable("\"privacySetting\" must be STANDARD or HIDDEN")
    val eligibility = body.obj("workEligibility")
    for ((country, value) in eligibility.entrySet()) {
        if (!value.isJsonPrimitive || value.asString !in setOf("ELIGIBLE", "REQUIRE_SPONSORSHIP")) {
            throw unprocessable("workEligibility.$country must be ELIGIBLE or REQUIRE_SPONSORSHIP")
        }
    }
    body.optObj("currentLocationCoordinates")?.let { it.double("lat"); it.double("long") }
    body.optString("currentRole")
    body.optString("currentRoleStartDate")
    body.optObj("zalmeDex")?.let { if (it.string("type") !in setOf("ANY_TIME", "SPECIFIC")) throw unprocessable("zalmeDex.type must be ANY_TIME or SPECIFIC") }
    val kept = JsonObject()
    for (name in PROFILE_FIELDS) body.get(name)?.takeUnless { it.isJsonNull }?.let { kept.add(name, it.deepCopy()) }
    return kept
}

private val PROFILE_FIELDS = listOf(
    "currentLocation", "currentLocationCoordinates", "currentRole", "currentRoleStartDate", "givenName", "phoneNumber",
    "phoneNumberCountryAlpha2", "phoneNumberCountryCallingCode", "privacySetting", "resume", "surName", "workEligibility", "zalmeDex",
)
