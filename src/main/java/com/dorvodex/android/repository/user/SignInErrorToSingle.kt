/*
 * Resume function that passes any sign-in error through unchanged as an error Single.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.domain.UserInfo
import io.reactivex.Single
import io.reactivex.functions.Function

internal object SignInErrorToSingle : Function<Throwable, Single<UserInfo>> {
  override fun apply(error: Throwable) =
    Single.error<UserInfo>(error)
}
