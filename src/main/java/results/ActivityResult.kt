package results

import android.content.Intent

/**
 * An activity result as the host activity received it in onActivityResult, passed on to the
 * fragments that started the request.
 */
data class ActivityResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?,
)
