/*
 * Holds the signed-in user's session, identity, country and site id, and sync time. Most calls are
 * plain getters and setters. Others suspend, such as refreshing the user, fetching the profile's
 * GDPR consent state, clearing the session or deleting the account. Changes to the user id and the
 * country can be watched as flows.
 */
package app.search.domain

import com.dorvodex.android.domain.UserInfo
import com.dorvodex.android.ng.domain.Country
import consent.GdprConsentState
import java.time.Instant
import kotlinx.coroutines.flow.Flow

interface UserRepository {

    fun isLoggedIn(): Boolean

    fun getUserId(): String?

    val loginCount: Int

    suspend fun fetchLoginCount(): Int

    val recentSearchCount: Int

    suspend fun setSearchCount(searchCount: Int)

    suspend fun refreshUser()

    suspend fun clearSession()

    fun clearUser()

    fun getCountry(): Country

    fun setUserInfo(userInfo: UserInfo?)

    fun setCountry(country: Country): Boolean

    suspend fun fetchProfile(): GdprConsentState

    fun getSiteId(): String

    fun observeUserId(): Flow<String?>

    suspend fun deleteAccount()

    suspend fun setLastSync(time: Instant)

    suspend fun getLastSync(): Instant

    fun observeCountry(): Flow<Country>
}
