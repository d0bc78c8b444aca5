/*
 * Maps a Google sign-in failure to an error Single whose message is the error_description from the
 * HTTP error body; non-HTTP failures are rethrown as IllegalStateException.
 */
package com.dorvodex.android.repository.user

import com.google.gson.Gson
import com.dorvodex.android.domain.LoginErrorBody
import com.dorvodex.android.domain.UserInfo
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.HttpException

internal object GoogleErrorHandler: Function<Throwable, Single<UserInfo>> {
  override fun apply(error: Throwable) =
    if (error is HttpException) {
      val gson = Gson()
      // A null body makes Gson return null, so the message falls back to "No error message".
      val loginErrorBody = gson.fromJson(error.response()!!.errorBody()?.string(),
        LoginErrorBody::class.java)
      Single.error<UserInfo>(Throwable(loginErrorBody?.error_description ?: "No error message"))
    } else {
      throw IllegalStateException(error.localizedMessage ?: "")
    }
}
