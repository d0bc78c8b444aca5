package app.navigation2

import android.net.Uri
import app.deeplink.ReferrerParser
import org.json.JSONObject

class BranchDeepLinkListener(
    private val delegate: DeepLinkHandler
) : dl.c_2.f_2 {

    interface DeepLinkHandler {
        fun openUri(uri: Uri)
        fun openHome()
    }

    /**
     * On an error, or on a payload without $canonical_url, home is opened instead. Either way the
     * delegate gets exactly one call.
     */
    override fun a(referringParams: JSONObject?, error: dl.f_2?) {
        if (error == null) {
            logger().a("Branch deeplinking: $referringParams")

            if (referringParams?.has("\$canonical_url") == true) {
                val canonicalUrl = referringParams.getString("\$canonical_url")
                logger().a("canonical url: $canonicalUrl")

                var uri = Uri.parse(canonicalUrl)

                uri = appendReferrerUtm(uri, referringParams)

                logger().a("Amended uri: %s", uri)

                delegate.openUri(uri)
            } else {
                delegate.openHome()
            }
        } else {
            logger().b(error.a())
            delegate.openHome()
        }
    }

    /**
     * Adds utm_source and utm_medium taken from the referrer. The uri comes back unchanged when
     * there is no referrer or the parser returns null.
     */
    private fun appendReferrerUtm(uri: Uri, referringParams: JSONObject): Uri {
        if (referringParams.has("referrer")) {
            val referrer = referringParams.getString("referrer")
            val utm = referrer?.let { ReferrerParser.parse(it) }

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

    private fun logger() = io.a_2.a.p("BranchListener")
}
