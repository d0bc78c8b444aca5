package myprofile.ui

import com.dorvodex.android.domain.JoraException

/**
 * Sealed, so an exhaustive when must handle Loading, Success and Error; each Error carries its own
 * retry action along with the failure.
 */
sealed class ProfileResult {
    /**
     * Represents the state where data is loading. Indicates that we are waiting for data to be fetched or processed.
     */
    object Loading : ProfileResult()

    /**
     * Represents a successful state where the profile data has been successfully loaded and is available.
     * @param data The loaded profile data encapsulated in a [ProfileViewState] object.
     */
    data class Success(val data: ProfileViewState) : ProfileResult()

    /**
     * Represents an error state when an issue occurs while retrieving profile data.
     * @param error The exception or error that occurred during data retrieval.
     * @param onRetryClick Callback function to handle the retry action when an error occurs.
     */
    data class Error(val error: JoraException, val onRetryClick: () -> Unit) : ProfileResult()
}
