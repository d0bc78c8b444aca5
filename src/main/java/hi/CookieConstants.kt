package hi

import com.dorvodex.android.ng.domain.Country

object CookieConstants {
    /** The site of every country, on which the auth cookies are set. */
    val COOKIES_URLS: Array<String>
        get() = Country.values().map { it.getSiteUrl() }.distinct().toTypedArray()
}
