/*
 * Converts a Google token response into UserInfo. access_token, refresh_token and
 * resource_owner_id are all required, and the first null one, in that order, aborts with an
 * IllegalStateException naming the missing field.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.domain.UserInfo
import com.dorvodex.android.network.models.AccessTokenResponse
import io.reactivex.functions.Function

internal object GoogleUserInfoMapper: Function<AccessTokenResponse, UserInfo> {
  override fun apply(accessTokenResponse: AccessTokenResponse): UserInfo {
    accessTokenResponse.let {
      val accessToken = it.access_token ?: throw IllegalStateException("No access token")
      val refreshToken = it.refresh_token ?: throw IllegalStateException("No refresh token")
      val userId = it.resource_owner_id ?: throw IllegalStateException("No user id")
      return UserInfo(
          userId = userId,
          accessToken = accessToken,
          refreshToken = refreshToken)
    }
  }
}
