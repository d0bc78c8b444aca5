/*
 * Turns the token response obtained right after sign-up into UserInfo. access_token, refresh_token
 * and resource_owner_id must all be present, and the first null one, in that order, throws an
 * IllegalStateException naming it.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.domain.UserInfo
import com.dorvodex.android.network.models.AccessTokenResponse
import io.reactivex.functions.Function

internal object SignUpUserInfoMapper: Function<AccessTokenResponse, UserInfo> {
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
