/*
 * Turns failures from HTTP calls, Facebook and Google sign-in, and RxJava composites into
 * user-facing text. It also picks a plural or plain string by count and maps a collection
 * concurrently with coroutines. Error mapping recurses into the first composite cause that is not
 * an IllegalStateException.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.facebook.FacebookException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.dorvodex.android.domain.LoginErrorBody
import com.dorvodex.android.domain.SignUpErrorBody
import com.dorvodex.android.sgjobsdb.R
import io.reactivex.exceptions.CompositeException
import java.net.UnknownHostException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.google.gson.Gson
import retrofit2.HttpException

fun Throwable.errorMessage(context: Context): String =
    when (this) {
        is HttpException -> when (code()) {
            // A 400 body is read as a sign-up error and its first detail is shown. Malformed JSON,
            // a missing body or an empty error list all fall back to the generic message.
            400 -> runCatching { Gson().fromJson(this.response()?.errorBody()?.string(), SignUpErrorBody::class.java) }.getOrNull()
                ?.errors?.firstOrNull()?.detail
                ?: context.getString(R.string.something_went_wrong)
            // A 401 body is read as a login error, with the same fallback.
            401 -> runCatching { Gson().fromJson(this.response()?.errorBody()?.string(), LoginErrorBody::class.java) }.getOrNull()
                ?.error_description
                ?: context.getString(R.string.something_went_wrong)
            else -> context.getString(R.string.something_went_wrong)
        }
        is FacebookException -> {
            if (this.message?.contains("INTERNET") == true) {
                context.getString(R.string.no_internet)
            } else {
                context.getString(R.string.error_couldnt_sign_in_with_facebook)
            }
        }
        is ApiException -> {
            if (statusCode == CommonStatusCodes.NETWORK_ERROR) {
                context.getString(R.string.no_internet)
            } else {
                context.getString(R.string.error_couldnt_sign_in_with_google)
            }
        }
        is CompositeException -> {
            // IllegalStateException parts are skipped and the first other cause is mapped
            // recursively. If none remains, the generic message is used.
            exceptions.firstOrNull {
                it !is IllegalStateException
            }?.errorMessage(context) ?: context.getString(R.string.something_went_wrong)
        }
        is UnknownHostException -> context.getString(R.string.no_internet)
        else -> message ?: context.getString(R.string.something_went_wrong)
    }

fun Resources.getQuantityOrString(
    @StringRes id: Int,
    @PluralsRes pluralId: Int,
    quantity: Int,
    vararg xs: Any
): String =
    if (quantity > 0) {
        getQuantityString(pluralId, quantity, *xs)
    } else {
        getString(id)
    }

suspend inline fun <A, B> Iterable<A>.parallelMap(
    crossinline f: suspend (A) -> B
): List<B> = coroutineScope {
    // Every element starts its own async call at once, and awaitAll keeps the input order. Inside
    // coroutineScope, one failure cancels the rest and is rethrown.
    map { async { f(it) } }.awaitAll()
}
