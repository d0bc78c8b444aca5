/*
 * Tags an optional value as loaded, succeeded or failed, with an error's cause.
 */
package app.network.api

sealed class Result<T>(val value: T?) {
    class Loaded<T>(value: T) : Result<T>(value)
    class Success<T>(value: T? = null) : Result<T>(value)
    class Error<T>(val cause: Throwable, value: T? = null) : Result<T>(value)
}
