/*
 * Turns a failed resend-confirmation call into an error Completable whose message is the detail of
 * the first entry in the HTTP error body's errors list.
 */
package com.dorvodex.android.repository.user

import com.google.gson.Gson
import com.dorvodex.android.domain.ForgotPasswordErrorBody
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import retrofit2.HttpException

internal object ResendConfirmationErrorHandler: Function<Throwable, CompletableSource> {
  override fun apply(error: Throwable) =
    if (error is HttpException) {
      val gson = Gson()
      val forgotPasswordErrorBody = gson.fromJson(error.response()!!.errorBody()?.string(),
        ForgotPasswordErrorBody::class.java)

      // A null body, an empty errors list or a null detail each yield "No error message".
      Completable.error(Throwable(forgotPasswordErrorBody?.errors?.firstOrNull()?.detail ?: "No error message"))
    } else {
      throw IllegalStateException(error.localizedMessage ?: "No error message")
    }
}
