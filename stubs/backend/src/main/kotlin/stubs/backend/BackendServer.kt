// Stand-in for the app's backend, which can't be had here: an in-memory HTTP server on 127.0.0.1 that serves
// the endpoints of the app's Retrofit interfaces (API base URL, the Sol events URL and the secondary "supra"
// profile service) over the jobs in backend/jobs.json, and remembers accounts, per-user state and the events
// it receives while it runs. Start it in-process (tests, the README start command) or with main().
package stubs.backend

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Clock
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/** Shared state of one server; every request runs holding its monitor. */
internal class Backend(private val clock: Clock, val catalog: JobCatalog) {
    val accounts = Accounts(::now)
    val analytics = mutableListOf<RecordedEvent>()
    val sol = mutableListOf<RecordedEvent>()
    val nps = mutableListOf<RecordedEvent>()
    val devices = LinkedHashMap<String, DeviceRegistration>()
    val emailRequests = mutableListOf<EmailRequest>()
    val requests = mutableListOf<String>()
    var geoIpCountry = "sg"
    var minimumAppVersion = "0"
    var searchPageSize = 20
    var nextApplicationId = 1
    var nextSavedSearchId = 1
    val shapes = Shapes { call -> call.origin + API_PATH }

    fun now(): Instant = clock.instant()

    /** "sg", "SG" or "jse-sg" -> "sg"; 422 for anything that is not one of the app's countries. */
    fun siteCode(raw: String): String {
        val code = raw.trim().lowercase().removePrefix("jse-").let { if (it == "uk") "gb" else it }
        if (code !in KNOWN_COUNTRY_CODES) throw unprocessable("Unknown siteId \"$raw\"")
        return code
    }

    fun siteOf(call: Call): String = siteCode(call.param("siteId") ?: throw unprocessable("siteId is required"))

    /** The signed-in user, if the request carries a bearer token (401 when the token is invalid or expired). */
    fun optionalUser(call: Call): Account? = accounts.authenticate(call.headers("Authorization"))

    /** The signed-in user; 401 without a valid bearer token. */
    fun user(call: Call): Account = optionalUser(call) ?: throw HttpError(
        401, "Sign in first",
        mapOf("error" to "invalid_token", "error_description" to "This request needs a signed-in user.") + errorDocument(401, "This request needs a signed-in user."),
        mapOf("WWW-Authenticate" to "Bearer"),
    )

    /** The signed-in user, who must be the {userId} of the path (403 otherwise). */
    fun owner(call: Call): Account {
        val account = user(call)
        if (account.id != call.path("userId")) throw HttpError(403, "The token does not belong to user ${call.path("userId")}")
        return account
    }

    fun jobParam(call: Call): Job {
        val id = call.param("jobId").blankToNull() ?: throw unprocessable("jobId is required")
        return catalog.job(id) ?: throw notFound("No job with id $id")
    }

    /** Applies once per job; a second application answers the first. */
    fun apply(account: Account, job: Job, sourcePage: String?): Application =
        account.state.applications.getOrPut(job.id) {
            Application("app-${nextApplicationId++}", job.id, job.siteId, sourcePage, now())
        }

    /** POST reset_password_requests / registration_confirmation_requests: {"data":{"type","attributes":{"email"}}}. */
    fun emailRequest(call: Call, type: String): Reply {
        val site = siteOf(call)
        val data = call.jsonBody().obj("data")
        if (data.optString("type") != type) throw Accounts.signUpError("data.type must be $type")
        val email = data.obj("attributes").optString("email").orEmpty().trim()
        if (email.isEmpty()) throw Accounts.signUpError("Email can't be blank")
        if (accounts.byEmail(email) == null) throw Accounts.signUpError("No account is registered with $email")
        emailRequests += EmailRequest(type, email, site, now())
        return Reply.created(mapOf("data" to mapOf("type" to type, "id" to emailRequests.size.toString(), "attributes" to mapOf("email" to email))))
    }
}

/**
 * The stand-in backend. [start] binds 127.0.0.1 only; the base URLs are valid once it has started.
 * Read what the app sent with [analyticsEvents], [solEvents], [npsSubmissions], [devices] and the per-user getters.
 */
class BackendServer(clock: Clock = Clock.systemUTC(), dataResource: String = "/backend/jobs.json") {

    private val backend = Backend(clock, JobCatalog.load(dataResource, clock.instant()))
    private val api = apiRoutes(backend)
    private val profile = profileRoutes(backend)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The jobs it serves. */
    val catalog: JobCatalog get() = backend.catalog

    val port: Int get() = server?.address?.port ?: error("The backend is not started")

    /** NetworkConfig.baseUrl (ConfigOverridesStore key apiBaseUrl). */
    val apiBaseUrl: String get() = "http://127.0.0.1:$port$API_PATH"

    /** NetworkConfig.solURL (key solBaseUrl): the Sol events endpoint. */
    val solUrl: String get() = "http://127.0.0.1:$port$SOL_PATH"

    /** NetworkConfig.secondaryBaseUrl (key supraBaseUrl): the profile service. */
    val supraBaseUrl: String get() = "http://127.0.0.1:$port$SUPRA_PATH"

    /** The country code geoip answers (default the app's default country, sg). */
    var geoIpCountry: String
        get() = sync { backend.geoIpCountry }
        set(value) = sync { backend.geoIpCountry = value }

    /** App versions below this are "obsolete" in compatibility_status; "0" accepts every version. */
    var minimumAppVersion: String
        get() = sync { backend.minimumAppVersion }
        set(value) = sync { backend.minimumAppVersion = value }

    /** Page size of jobs/search when the app sends none (20 by default). */
    var searchPageSize: Int
        get() = sync { backend.searchPageSize }
        set(value) = sync { backend.searchPageSize = value }

    /** expires_in of new access tokens. */
    var accessTokenTtlSeconds: Long
        get() = sync { backend.accounts.accessTokenTtlSeconds }
        set(value) = sync { backend.accounts.accessTokenTtlSeconds = value }

    /** Binds 127.0.0.1:[port] (0 = any free port) and returns the port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        check(server == null) { "The backend is already started" }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val threads = AtomicInteger()
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-backend-${threads.incrementAndGet()}").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        return http.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---- what the app sent ----

    /** Analytica events, optionally of one endpoint ("analytics/click", "analytics/impressions", …). */
    fun analyticsEvents(endpoint: String? = null): List<RecordedEvent> =
        sync { backend.analytics.filter { endpoint == null || it.endpoint == endpoint || it.endpoint == "analytics/$endpoint" } }

    /** The events posted to the Sol URL, one record per event of each batch. */
    fun solEvents(): List<RecordedEvent> = sync { backend.sol.toList() }

    fun npsSubmissions(): List<RecordedEvent> = sync { backend.nps.toList() }

    /** The last registration of each device. */
    fun devices(): List<DeviceRegistration> = sync { backend.devices.values.toList() }

    fun emailRequests(): List<EmailRequest> = sync { backend.emailRequests.toList() }

    /** Every request received, as "METHOD path" (the path without the base URL's prefix and query), oldest first. */
    fun requests(): List<String> = sync { backend.requests.toList() }

    // ---- accounts and per-user state ----

    /** Creates an email/password account (as POST users does) and returns its user id. */
    fun registerUser(email: String, password: String, siteId: String = "sg"): String =
        sync { backend.accounts.signUp(email, password, backend.siteCode(siteId)).id }

    fun userIdOf(email: String): String? = sync { backend.accounts.byEmail(email)?.id }

    fun savedJobIds(userId: String): List<String> = sync { state(userId)?.savedJobs?.keys?.toList().orEmpty() }

    fun applications(userId: String): List<Application> = sync { state(userId)?.applications?.values?.toList().orEmpty() }

    /** Changes an application's status as an employer would (one of app/search/converter/StatusMappings). */
    fun setApplicationStatus(userId: String, jobId: String, status: String) = sync {
        val application = state(userId)?.applications?.get(jobId) ?: error("User $userId has not applied for $jobId")
        application.status = status
        application.statusUpdatedAt = backend.now()
    }

    fun savedSearches(userId: String): List<SavedSearch> = sync { state(userId)?.savedSearches?.values?.toList().orEmpty() }

    /** Saves a job for the user, as POST users/{id}/saved_jobs does (tests use it for what was saved earlier). */
    fun saveJob(userId: String, jobId: String) = sync {
        state(userId)!!.savedJobs.putIfAbsent(jobId, SavedJob(jobId, backend.now(), null))
    }

    /** Records an application, as POST users/{id}/job_applications does. */
    fun applyForJob(userId: String, jobId: String): Application = sync {
        backend.apply(backend.accounts.byId(userId)!!, backend.catalog.job(jobId)!!, null)
    }

    /** Deletes a saved search as another device of the user would (DELETE users/{id}/saved_searches/{id}). */
    fun deleteSavedSearch(userId: String, id: String) = sync { state(userId)!!.savedSearches.remove(id) != null }

    /** Saves a search (a job alert), as POST users/{id}/saved_searches does; returns its id. */
    fun saveSearch(userId: String, keywords: String?, location: String?, siteId: String = "sg"): String = sync {
        val id = (backend.nextSavedSearchId++).toString()
        state(userId)!!.savedSearches[id] = SavedSearch(id, siteId, keywords, location, null, null, null, null, null, null, backend.now())
        id
    }

    /** The profile fields as last saved, as JSON (null before PUT /profile). */
    fun profileJson(userId: String): String? = sync { state(userId)?.profile?.let { gson.toJson(backend.shapes.profile(it)) } }

    /** Stores a profile for the user, as PUT /profile does ([json]: the fields of a ProfileUpdateRequest). */
    fun saveProfile(userId: String, json: String) = sync {
        val now = backend.now()
        state(userId)!!.profile = StoredProfile("cand-$userId", now, now, validateProfile(JsonParser.parseString(json).asJsonObject))
    }

    /** The last resume uploaded with PUT /profile-resume. */
    fun uploadedResume(userId: String): Resume? = sync { state(userId)?.resume }

    /** Lets the user's access tokens expire, so the app's next call gets 401 and refreshes its token. */
    fun expireAccessTokens(userId: String) = sync { backend.accounts.expireAccessTokens(userId) }

    private fun state(userId: String): UserState? = backend.accounts.byId(userId)?.state

    private fun <T> sync(block: () -> T): T = synchronized(backend) { block() }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val body = readAll(exchange)
            val rawPath = exchange.requestURI.rawPath
            val method = exchange.requestMethod.uppercase()
            sync { backend.requests += "$method ${rawPath.removePrefix(API_PATH).removePrefix(SUPRA_PATH)}" }
            when {
                rawPath.startsWith(API_PATH) -> dispatch(api, exchange, method, rawPath.removePrefix(API_PATH), body)
                rawPath == SOL_PATH -> sync { sol(Call(exchange, rawPath, emptyMap(), body)) }
                else -> dispatch(profile, exchange, method, rawPath.removePrefix(SUPRA_PATH.trimEnd('/')).trimStart('/'), body)
            }
        } catch (e: HttpError) {
            errorReply(e, exchange)
        } catch (e: Exception) {
            System.err.println("stand-in backend: ${exchange.requestMethod} ${exchange.requestURI} failed: $e")
            Reply(500, errorDocument(500, e.toString()))
        }
        try {
            send(exchange, reply)
        } catch (e: Exception) {
            exchange.close()
        }
    }

    private fun dispatch(router: Router, exchange: HttpExchange, method: String, path: String, body: ByteArray): Reply {
        val (handler, params) = router.find(method, path)
        val call = Call(exchange, path, params, body)
        return sync { handler(call) }
    }

    /** The Sol SDK posts JSON arrays of events (sol/http/SolHttpSender). */
    private fun sol(call: Call): Reply {
        if (call.method != "POST") throw HttpError(405, "Only POST is allowed on $SOL_PATH")
        val element = try {
            JsonParser.parseString(call.bodyText())
        } catch (e: Exception) {
            throw badRequest("The events body is not valid JSON")
        }
        val events = when {
            element.isJsonArray -> element.asJsonArray.toList()
            element.isJsonObject -> listOf(element)
            else -> throw unprocessable("Expected a JSON array of events")
        }
        val partner = call.header("X-Partner-ID")
        events.forEach { backend.sol += RecordedEvent("sol/v1/events", null, partner, backend.now(), it) }
        return Reply(202, mapOf("accepted" to events.size), JSON)
    }

    companion object {
        const val SOL_PATH = "/sol/v1/events"
        const val SUPRA_PATH = "/supra/"

        /** Runs the stand-in on its own: `main [port]`; prints its URLs and serves until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer()
            val port = server.start(args.firstOrNull()?.toInt() ?: 0)
            println("Stand-in backend on 127.0.0.1:$port (${server.catalog.jobs.size} jobs)")
            println("  apiBaseUrl   ${server.apiBaseUrl}")
            println("  solBaseUrl   ${server.solUrl}")
            println("  supraBaseUrl ${server.supraBaseUrl}")
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}
