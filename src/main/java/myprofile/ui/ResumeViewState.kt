/*
 * Models the three states of the resume upload area. Each state carries the filename or error
 * resource id to show and the callbacks the view calls on user actions.
 */
package myprofile.ui

import androidx.annotation.StringRes

sealed class ResumeViewState {

    data class UploadingInProgress(
        val filename: String,
        val cancelUpload: () -> Unit
    ) : ResumeViewState()

    data class AttemptedFileUpload(
        val filename: String,
        val retryUpload: () -> Unit = {},
        val uploadNewFile: () -> Unit,
        @StringRes val errorMsgId: Int? = null
    ) : ResumeViewState()

    data class NoFileUploaded(
        val onUploadFile: () -> Unit,
        @StringRes val errorMsgId: Int?
    ) : ResumeViewState()
}
