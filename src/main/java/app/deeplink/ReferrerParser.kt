/*
 * Reads utm_source and utm_medium from an unescaped referrer query string through
 * UrlQuerySanitizer, returning null unless both parameters are present.
 */
package app.deeplink

import android.net.UrlQuerySanitizer

fun parse(referrer: String): RefererInfo? {
    val sanitizer = UrlQuerySanitizer().apply {
        registerParameter("utm_source", LowercasingSanitizer)
        registerParameter("utm_medium", LowercasingSanitizer)
    }
    sanitizer.parseQuery(sanitizer.unescape(referrer))

    if (!sanitizer.parameterSet.containsAll(
            listOf("utm_source", "utm_medium")
        )
    ) {
        return null
    }

    return RefererInfo(
        source = sanitizer.getValue("utm_source"),
        medium = sanitizer.getValue("utm_medium")
    )
}
