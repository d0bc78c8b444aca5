/*
 * Represents GDPR consent as either not yet resolved, or resolved with a country and a
 * consent-required flag.
 */
package consent

import com.dorvodex.android.ng.domain.Country

sealed class GdprConsentState {
    object Incomplete : GdprConsentState()

    data class Complete(
        val country: Country,
        val isGdprConsentRequired: Boolean
    ) : GdprConsentState() {
        override fun toString() = "Complete(country=$country, isGdprConsentRequired=$isGdprConsentRequired)"
    }
}
