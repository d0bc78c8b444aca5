/*
 * Search states: a generic failure, an unsupported country named by a string resource id, and
 * cleared or idle.
 */
package app.jobs.state

import androidx.annotation.StringRes

sealed class SearchEvent {
    sealed class SearchFailure : SearchEvent() {
        data class CountryNotSupported(@StringRes val countryNameResId: Int) : SearchFailure()
        object Generic : SearchFailure()
    }

    object SearchCleared : SearchEvent()

    object SearchIdle : SearchEvent()
}
