/*
 * Outcome of a resume upload: an error category with its cause, or the resulting resume string.
 */
package profile

sealed class ResumeUploadResult {
    class Failure(val errorType: ResumeErrorType, val throwable: Throwable) : ResumeUploadResult()
    class Success(val resume: String) : ResumeUploadResult()
}
