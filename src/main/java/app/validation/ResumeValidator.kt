/*
 * Reports the empty-resume error when the upload details have an empty file name, otherwise null.
 */
package app.validation

import com.dorvodex.android.sgjobsdb.R
import myprofile.ProfileUploadFieldDetails

object ResumeValidator {

    fun validate(value: ProfileUploadFieldDetails): Int? {
        return if (value.fileName.isEmpty())
            R.string.quickApply_resume_error_empty
        else null
    }

}
