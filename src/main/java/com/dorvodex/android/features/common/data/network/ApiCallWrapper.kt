/*
 * Runs a Retrofit call on a given dispatcher and returns its body. Any thrown error or
 * non-successful HTTP response is rethrown as the result of mapToErrorType.
 */
package com.dorvodex.android.features.common.data.network

import com.dorvodex.android.domain.mapToErrorType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

// A successful call is expected to carry a body.
suspend fun <T> executeApiCall(
    context: CoroutineDispatcher,
    call: suspend () -> Response<T>,
): T = internalExecuteApiCall(context, call)!!

/**
 * The return type is Unit?, so a successful response with no body yields null instead of failing.
 */
suspend fun executeNoContentApiCall(
    context: CoroutineDispatcher,
    call: suspend () -> Response<Unit>,
) = internalExecuteApiCall(call = call, context = context)

private suspend fun <T> internalExecuteApiCall(
    context: CoroutineDispatcher,
    call: suspend () -> Response<T>,
): T? =
    withContext(context = context) {
        val response = try {
            call.invoke()
        } catch (e: Throwable) {
            // Failures while making the call itself are rethrown after mapping.
            throw e.mapToErrorType()
        }
        try {
            if (response.isSuccessful) {
                response.body()
            } else {
                // A non-successful response is wrapped in HttpException, so it is mapped like any
                // other failure.
                throw HttpException(response).mapToErrorType()
            }
        } catch (e: Throwable) {
            throw e.mapToErrorType()
        }
    }
