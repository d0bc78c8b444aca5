package app.deeplink

import android.net.UrlQuerySanitizer
import java.util.Locale

// No flags: every special character counts as illegal
object LowercasingSanitizer : UrlQuerySanitizer.IllegalCharacterValueSanitizer(0) {
    /**
     * Null stays null; the root locale keeps lowercasing free of locale-specific case rules.
     */
    override fun sanitize(value: String?): String? = super.sanitize(value)?.lowercase(Locale.ROOT)
}
