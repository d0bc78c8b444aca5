/*
 * Tracks a resume upload from start, by file name, to completion or an error given as a string
 * resource id.
 */
package profile

sealed class UploadState {
    data class UploadStarted(val fileName: String) : UploadState()
    data class UploadCompleted(val resume: String) : UploadState()
    data class UploadError(val errorMessageResId: Int) : UploadState()
}
