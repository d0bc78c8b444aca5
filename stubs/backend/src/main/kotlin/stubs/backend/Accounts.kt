// Stand-in for the app's backend, which can't be had here: accounts (email/password and Google/Facebook
// sign-in), OAuth-style access and refresh tokens, and each user's state kept in memory while it runs
// (saved jobs, applications, reminders, saved searches, profile and resume).
package stubs.backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64

/** One account. [identity] is "email:<address>", "google:<token>" or "facebook:<token>". */
class Account(
    val id: String,
    val identity: String,
    val email: String,
    internal var password: String?,
    val siteId: String,
    val createdAt: Instant,
) {
    /** True until the first token is issued, which reports new_user. */
    internal var neverSignedIn = true
    internal val state = UserState()
}

class TokenPair(val accessToken: String, val refreshToken: String, val expiresInSeconds: Long, val account: Account, val newUser: Boolean)

class SavedJob(val jobId: String, val savedAt: Instant, val searchId: String?)

/** A job application: made through users/{id}/job_applications or POST /job-application. */
class Application(
    val id: String,
    val jobId: String,
    val siteId: String,
    val sourcePage: String?,
    val createdAt: Instant,
) {
    var status: String = "submitted"
        internal set
    var statusUpdatedAt: Instant = createdAt
        internal set
    /** Made through the profile service (POST /job-application) rather than users/{id}/job_applications (quick apply). */
    var viaProfile: Boolean = false
        internal set
}

/** A saved search ("alert") with its notification switches. */
class SavedSearch(
    val id: String,
    val siteId: String,
    val keywords: String?,
    val location: String?,
    val distanceKms: Int?,
    val salaryMin: Long?,
    val workType: String?,
    val searchId: String?,
    val creationMethod: String?,
    val creationDevice: String?,
    val createdAt: Instant,
) {
    var emailEnabled: Boolean = true
        internal set
    var pushEnabled: Boolean = true
        internal set
}

class Resume(val filename: String, val contentType: String?, val bytes: ByteArray, val uploadedAt: Instant)

/** The profile as the app last sent it (PUT /profile), with the server's ids and times. */
class StoredProfile(val candidateId: String, val createdAt: Instant, var updatedAt: Instant, var fields: JsonObject)

/** Everything the backend remembers for one user. */
class UserState {
    val savedJobs = LinkedHashMap<String, SavedJob>()
    val applications = LinkedHashMap<String, Application>()
    val applicationStarts = LinkedHashMap<String, Instant>()
    val viewed = LinkedHashMap<String, Instant>()
    val seen = LinkedHashMap<String, Instant>()
    /** Reminders are dismissed up to a point in time: the save/apply time of the reminder the app dismissed. */
    var saveRemindersDismissedUpTo: Instant? = null
    var applyRemindersDismissedUpTo: Instant? = null
    val savedSearches = LinkedHashMap<String, SavedSearch>()
    var profile: StoredProfile? = null
    var resume: Resume? = null

    /** The userEngagementState the app maps (app/search/converter/StatusMappings.kt), with its time. */
    fun engagement(jobId: String): Pair<String, Instant?> = when {
        jobId in applications -> "APP_FINISHED" to applications.getValue(jobId).createdAt
        jobId in applicationStarts -> "APP_STARTED" to applicationStarts.getValue(jobId)
        jobId in viewed -> "VIEWED" to viewed.getValue(jobId)
        jobId in seen -> "SEEN" to seen.getValue(jobId)
        else -> "UNSEEN" to null
    }
}

/** Accounts and tokens. Callers hold the server's lock. */
internal class Accounts(private val now: () -> Instant) {
    private val random = SecureRandom()
    private val byId = LinkedHashMap<String, Account>()
    private val byIdentity = HashMap<String, Account>()
    private val accessTokens = HashMap<String, Pair<String, Instant>>()
    private val refreshTokens = HashMap<String, String>()
    private var nextId = 100001

    /** Lifetime of access tokens (expires_in). */
    var accessTokenTtlSeconds: Long = 3600

    val all: Collection<Account> get() = byId.values

    fun byId(id: String): Account? = byId[id]

    fun byEmail(email: String): Account? = byIdentity["email:" + email.trim().lowercase()]

    /** Creates an email/password account; 400 with a JSON:API error the app shows when the input is refused. */
    fun signUp(email: String, password: String?, siteId: String): Account {
        val address = email.trim()
        if (!EMAIL.matches(address)) throw signUpError("Email is invalid")
        if (password.isNullOrEmpty() || password.length < 6) throw signUpError("Password is too short (minimum is 6 characters)")
        if (byEmail(address) != null) throw signUpError("Email has already been taken")
        return create("email:" + address.lowercase(), address, password, siteId)
    }

    /** The password grant; 401 invalid_grant on a wrong email or password. */
    fun passwordGrant(login: String, password: String): TokenPair {
        val account = byEmail(login)
        if (account == null || account.password != password) {
            throw oauthError(401, "invalid_grant", "The email or password you entered is incorrect.")
        }
        return issue(account)
    }

    /**
     * Google/Facebook sign-in. The stand-in cannot verify the provider's token, so the token itself names the
     * account: the first sign-in with a token creates the account (new_user true), later ones sign it in.
     */
    fun federatedGrant(provider: String, token: String, siteId: String): TokenPair {
        if (token.isBlank()) throw oauthError(401, "invalid_grant", "The $provider token is empty.")
        val identity = "$provider:$token"
        val account = byIdentity[identity] ?: create(identity, "", null, siteId)
        return issue(account)
    }

    /**
     * The refresh_token grant: a new pair is issued. The old refresh token stays valid: the app refreshes once for
     * each call answered 401, so calls made together refresh with the same token.
     */
    fun refresh(refreshToken: String): TokenPair {
        val userId = refreshTokens[refreshToken]
            ?: throw oauthError(401, "invalid_grant", "The refresh token is invalid.")
        val account = byId[userId] ?: throw oauthError(401, "invalid_grant", "The account no longer exists.")
        return issue(account)
    }

    /** The account of the first valid, unexpired bearer token among [authorizationHeaders]; null without one. */
    fun authenticate(authorizationHeaders: List<String>): Account? {
        val bearers = authorizationHeaders.flatMap { it.split(',') }.map { it.trim() }
            .filter { it.startsWith("Bearer ", ignoreCase = true) }.map { it.substring(7).trim() }
        if (bearers.isEmpty()) return null
        for (token in bearers) {
            val (userId, expiresAt) = accessTokens[token] ?: continue
            if (expiresAt.isAfter(now())) return byId[userId]
        }
        throw HttpError(
            401, "The access token is invalid or expired",
            mapOf("error" to "invalid_token", "error_description" to "The access token is invalid or expired.") +
                errorDocument(401, "The access token is invalid or expired."),
            mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\""),
        )
    }

    fun delete(account: Account) {
        byId.remove(account.id)
        byIdentity.remove(account.identity)
        accessTokens.entries.removeIf { it.value.first == account.id }
        refreshTokens.entries.removeIf { it.value == account.id }
    }

    /** Makes every access token of [userId] expire now (tests use it to exercise the app's refresh). */
    fun expireAccessTokens(userId: String) {
        accessTokens.replaceAll { _, v -> if (v.first == userId) v.first to now().minusSeconds(1) else v }
    }

    private fun create(identity: String, email: String, password: String?, siteId: String): Account {
        val account = Account((nextId++).toString(), identity, email, password, siteId, now())
        byId[account.id] = account
        byIdentity[identity] = account
        return account
    }

    private fun issue(account: Account): TokenPair {
        val access = token()
        val refresh = token()
        accessTokens[access] = account.id to now().plusSeconds(accessTokenTtlSeconds)
        refreshTokens[refresh] = account.id
        val newUser = account.neverSignedIn
        account.neverSignedIn = false
        return TokenPair(access, refresh, accessTokenTtlSeconds, account, newUser)
    }

    private fun token(): String {
        val bytes = ByteArray(24)
        random.nextBytes(bytes)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    companion object {
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

        /** Sign-up errors are read by the app as {"errors":[{"detail"}]} on status 400 (app/util/ExtensionsKt.kt). */
        fun signUpError(detail: String) = HttpError(400, detail)

        /** Token errors are read by the app as {"error","error_description"} on status 401. */
        fun oauthError(status: Int, error: String, description: String) =
            HttpError(status, description, mapOf("error" to error, "error_description" to description) + errorDocument(status, description))
    }
}
