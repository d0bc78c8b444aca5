/*
 * Sets the access token and device ID as cookies on every URL in cookieDomains, or removes all
 * cookies; the injected constructor supplies CookieConstants.COOKIES_URLS as that list.
 */
package hi

import android.webkit.CookieManager
import javax.inject.Inject

class CookieUpdater(private val cookieDomains: Array<String>) {
    @Inject constructor(): this(CookieConstants.COOKIES_URLS)
    private fun getCookieManager() = CookieManager.getInstance()

    fun clearCookies() {
        getCookieManager().removeAllCookies(null)
    }

    fun setAuthCookies(deviceId: String, accessToken: String) {
        val cookieManager = getCookieManager()
        cookieDomains.forEach {
            cookieManager.setCookie(it, "access_token=$accessToken")
            cookieManager.setCookie(it, "X-Device-ID=$deviceId")
        }
        // flush writes the new cookies to persistent storage.
        cookieManager.flush()
    }
}
