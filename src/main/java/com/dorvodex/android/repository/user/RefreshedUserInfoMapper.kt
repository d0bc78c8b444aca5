/*
 * Builds the UserInfo after a token refresh. The new access and refresh tokens come from the
 * response, userId is kept from the UserInfo passed to the constructor, and resource_owner_id is
 * not read.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.domain.UserInfo
import com.dorvodex.android.network.models.AccessTokenResponse
import io.reactivex.functions.Function

internal class RefreshedUserInfoMapper(private val userInfo: UserInfo): Function<AccessTokenResponse, UserInfo> {
  override fun apply(accessTokenResponse: AccessTokenResponse): UserInfo {
    accessTokenResponse.let {
      // Either null token throws IllegalStateException, with the access token checked first.
      val accessToken = it.access_token ?: throw IllegalStateException("No access token")

      val refreshToken = it.refresh_token ?: throw IllegalStateException("No refresh token")

      return UserInfo(
          userId = userInfo.userId,
          accessToken = accessToken,
          refreshToken = refreshToken)
    }
  }
}
