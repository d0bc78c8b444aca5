/*
 * Uploads a resume picked by content Uri and reports progress as a flow of upload states. On the
 * IO dispatcher it reads the document's display name, sends a started state, asks the repository
 * to upload, and then sends either a completed state holding the resume or an error. Each error
 * result carries a string resource id for the user-facing message. Repository failures and thrown
 * exceptions both end as error results, so the collector does not receive an exception.
 */
package myprofile

import android.content.Context
import android.net.Uri
import app.network.api.Result
import app.uri.ContentUriSource
import dispatchers.DispatcherProvider
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.sgjobsdb.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import profile.ResumeErrorType
import profile.ResumeUploadResult
import profile.UploadState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class UploadProfileResumeUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: ProfileRepository,
    private val dispatcher: DispatcherProvider
) {

    /**
     * Format and size failures get their own messages. Any other error type falls back to the
     * upload-failed message and keeps the failure's throwable as the cause.
     */
    private fun ResumeUploadResult.Failure.toErrorResult(): Result.Error<UploadState> =
        when (errorType) {
            ResumeErrorType.FORMAT_ERROR -> Result.Error(
                cause = throwable,
                value = UploadState.UploadError(R.string.quickApply_resume_error_format)
            )

            ResumeErrorType.SIZE_ERROR -> Result.Error(
                cause = throwable,
                value = UploadState.UploadError(R.string.quickApply_resume_error_size)
            )

            else -> throwable.toErrorResult()
        }

    private fun Throwable.toErrorResult(): Result.Error<UploadState> =
        Result.Error(
            cause = this,
            value = UploadState.UploadError(R.string.quickApply_resume_error_uploadFailed)
        )

    fun uploadResume(uri: Uri): Flow<Result<UploadState>> = channelFlow {
        withContext(dispatcher.io()) {
            try {
                // If create returns null, the !! throws, and the catch below turns that into an
                // error result.
                val contentSource = ContentUriSource.create(context, uri)!!
                // A missing display name is both shown and uploaded as an empty name.
                val documentName = contentSource.displayName ?: ""
                trySend(Result.Success<UploadState>(UploadState.UploadStarted(documentName)))

                val uploadResult = repository.uploadResume(
                    documentUri = uri,
                    documentName = documentName
                )

                when (uploadResult) {
                    is ResumeUploadResult.Success -> {
                        trySend(Result.Loaded<UploadState>(UploadState.UploadCompleted(uploadResult.resume)))
                    }

                    is ResumeUploadResult.Failure -> {
                        trySend(uploadResult.toErrorResult())
                    }
                }
            } catch (e: Throwable) {
                trySend(e.mapToErrorType().toErrorResult())
            }
        }
    }
}
