/*
 * Receives the result of Branch session init and turns it into navigation through a
 * DeepLinkHandler. When the referring parameters carry a canonical URL, that URL is parsed and
 * opened as a URI, tagged with UTM source and medium taken from the referrer when those can be
 * parsed. A missing canonical URL opens home, and so does an init error.
 */
package app.navigation2

import android.net.Uri
import app.deeplink.parse
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import timber.log.Timber

class BranchDeepLinkListener(
    private val delegate: DeepLinkHandler
) : Branch.BranchReferralInitListener {

    interface DeepLinkHandler {
        fun openUri(uri: Uri)
        fun openHome()
    }

    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error == null) {
            logger().d("Branch deeplinking: $referringParams")

            // The key is the literal dollar-prefixed canonical_url; the backslash stops Kotlin
            // from treating it as a string template.
            if (referringParams?.has("\$canonical_url") == true) {
                val canonicalUrl = referringParams.getString("\$canonical_url")
                logger().d("canonical url: $canonicalUrl")

                var uri = Uri.parse(canonicalUrl)

                uri = appendReferrerUtm(uri, referringParams)

                logger().d("Amended uri: %s", uri)

                delegate.openUri(uri)
            } else {
                delegate.openHome()
            }
        } else {
            logger().e(error.message)
            delegate.openHome()
        }
    }

    private fun appendReferrerUtm(uri: Uri, referringParams: JSONObject): Uri {
        if (referringParams.has("referrer")) {
            val referrer = referringParams.getString("referrer")
            // If parse yields null, utmUri stays null and the URI comes back unchanged. Otherwise
            // the two parameters are appended after any query the canonical URL already has.
            val utm = referrer?.let { parse(it) }

            val utmUri = utm?.let {
                uri.buildUpon()
                    .appendQueryParameter("utm_source", it.source)
                    .appendQueryParameter("utm_medium", it.medium)
                    .build()
            }

            return utmUri ?: uri
        }

        return uri
    }

    private fun logger() = Timber.tag("BranchListener")
}
