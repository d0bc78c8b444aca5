/*
 * Parcelable holder for a picked file's Uri and name, defaulting to Uri.EMPTY.
 */
package myprofile

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileUploadFieldDetails constructor(
    var uri: Uri = Uri.EMPTY,
    var fileName: String = "",
) : Parcelable
