/*
 * Serializable session record in which equality with the ANONYMOUS instance decides whether a user
 * counts as signed in for the auth helpers.
 */
package com.dorvodex.android.domain

import extensions.nullIfBlank
import java.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
        val userId: String,
        val accessToken: String,
        val accessTokenExpiredAt: Long = 0,
        val refreshToken: String,
        val isNewUser: Boolean = false
) {
    companion object {
        val ANONYMOUS = UserInfo("", "", 0, "")
    }

    val trackingId: String? by lazy {
        userId.nullIfBlank()
    }

    /**
     * Evaluated once at construction, so the value goes stale; an expiry of 1000 at a time of 980
     * gives 20, which is under 30, so it is true.
     */
    val isAccessTokenExpiringSoon = accessTokenExpiredAt - Instant.now().epochSecond < 30

    /**
     * Uses data-class equality, so any constructor field that differs from ANONYMOUS, even
     * isNewUser, makes the user count as authenticated.
     */
    fun isAuthenticated() = this != ANONYMOUS

    fun isAnonymous() = this == ANONYMOUS

    inline fun <T> ifAuthenticated(block: (UserInfo) -> T?) = if (isAuthenticated()) {
        block(this)
    } else null

    inline fun ifAnonymous(block: () -> UserInfo): UserInfo = if (isAuthenticated()) {
        this
    } else {
        block()
    }
}
