/*
 * Maps a failed password-reset call to an error Completable carrying the first error's detail from
 * the HTTP body; any non-HTTP failure is rethrown as IllegalStateException.
 */
package com.dorvodex.android.repository.user

import com.google.gson.Gson
import com.dorvodex.android.domain.ForgotPasswordErrorBody
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import retrofit2.HttpException

internal object ResetPasswordErrorHandler: Function<Throwable, CompletableSource> {
  override fun apply(error: Throwable) =
    if (error is HttpException) {
      val gson = Gson()
      // Gson yields null for a null body; with no errors or no detail, the message is "No error
      // message".
      val forgotPasswordErrorBody = gson.fromJson(error.response()!!.errorBody()?.string(),
        ForgotPasswordErrorBody::class.java)
      Completable.error(Throwable(forgotPasswordErrorBody?.errors?.firstOrNull()?.detail ?: "No error message"))
    } else {
      throw IllegalStateException(error.localizedMessage ?: "No error message")
    }
}
