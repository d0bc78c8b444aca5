/*
 * Catalogue of countries, each with two host names, a name and flag resource, a dialing code and
 * feature flags. The companion holds process-wide state: a directMarketOnly switch and the default
 * country. Its init block sets them to Singapore and aggregated markets when the companion loads,
 * and init can be called again to change them. Because siteId and every URL getter read
 * directMarketOnly on each call, a later init changes them for all constants at once. Lookup
 * helpers map ISO codes, site ids or the device locale back to a constant.
 */
package com.dorvodex.android.ng.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorvodex.android.sgjobsdb.R
import java.util.Locale

/**
 * Constants are named by lowercase two-letter code, so the name also serves as code. The
 * aggregated host is used by default and the direct host when directMarketOnly is set.
 */
enum class Country(private val aggregatedMarketBaseUrl: String,
                   private val directMarketBaseUrl: String,
                   @StringRes val nameRes: Int,
                   @DrawableRes val iconRes: Int = R.drawable.ic_country_flag_missing,
                   val dialingCode: String,
                   val isOperating: Boolean = true,
                   val hasQuickApply: Boolean = false,
                   val jseCrossPromotingURL: String? = null) {
    /**
     * A positional false here fills isOperating; hasQuickApply stays false unless it is passed by
     * name.
     */
    ae("ae.aggregator.example", "ae.directmarket.example", R.string.country_uae, R.drawable.flag_ae, "+971", false),
    ar("ar.aggregator.example", "ar.directmarket.example", R.string.country_argentina, R.drawable.flag_ar, "+54"),
    au("au.aggregator.example", "au.directmarket.example", R.string.country_australia, R.drawable.flag_au, "+61", hasQuickApply = true),
    bd("bd.aggregator.example", "bd.directmarket.example", R.string.country_bangladesh, R.drawable.flag_bd, "+880"),
    br("br.aggregator.example", "br.directmarket.example", R.string.country_brazil, R.drawable.flag_br, "+55"),
    ca("ca.aggregator.example", "ca.directmarket.example", R.string.country_canada, R.drawable.flag_ca, "+1"),
    cl("cl.aggregator.example", "cl.directmarket.example", R.string.country_chile, R.drawable.flag_cl, "+56"),
    co("co.aggregator.example", "co.directmarket.example", R.string.country_columbia, R.drawable.flag_co, "+57"),
    dz("dz.aggregator.example", "dz.directmarket.example", R.string.country_algeria, R.drawable.flag_dz, "+213", false),
    ec("ec.aggregator.example", "ec.directmarket.example", R.string.country_ecuador, R.drawable.flag_ec, "+593"),
    es("es.aggregator.example", "es.directmarket.example", R.string.country_spain, R.drawable.flag_es, "+34"),
    fr("fr.aggregator.example", "fr.directmarket.example", R.string.country_france, R.drawable.flag_fr, "+33"),
    /**
     * gb is the only constant whose hosts use uk instead of its own code; forCountryCode maps "uk"
     * to it.
     */
    gb("uk.aggregator.example", "uk.directmarket.example", R.string.country_uk, R.drawable.flag_uk, "+44", hasQuickApply = true),
    hk("hk.aggregator.example", "hk.directmarket.example", R.string.country_hong_kong, R.drawable.flag_hk, "+852", hasQuickApply = true),
    id("id.aggregator.example", "id.directmarket.example", R.string.country_indonesia, R.drawable.flag_id, "+62", hasQuickApply = true, jseCrossPromotingURL = "https://www.jobportal-id.example/"),
    ie("ie.aggregator.example", "ie.directmarket.example", R.string.country_ireland, R.drawable.flag_ie, "+353"),
    `in`("in.aggregator.example", "in.directmarket.example", R.string.country_india, R.drawable.flag_in, "+91"),
    kh("kh.aggregator.example", "kh.directmarket.example", R.string.country_cambodia, R.drawable.flag_kh, "+855", false),
    la("la.aggregator.example", "la.directmarket.example", R.string.country_laos, R.drawable.flag_la, "+856", false),
    ma("ma.aggregator.example", "ma.directmarket.example", R.string.country_morocco, R.drawable.flag_ma, "+212", false),
    mm("mm.aggregator.example", "mm.directmarket.example", R.string.country_myanmar, R.drawable.flag_mm, "+95", false),
    mx("mx.aggregator.example", "mx.directmarket.example", R.string.country_mexico, R.drawable.flag_mx, "+52"),
    my("my.aggregator.example", "my.directmarket.example", R.string.country_malaysia, R.drawable.flag_my, "+60", hasQuickApply = true),
    nz("nz.aggregator.example", "nz.directmarket.example", R.string.country_new_zealand, R.drawable.flag_nz, "+64", hasQuickApply = true),
    pe("pe.aggregator.example", "pe.directmarket.example", R.string.country_peru, R.drawable.flag_pe, "+51"),
    ph("ph.aggregator.example", "ph.directmarket.example", R.string.country_philippines, R.drawable.flag_ph, "+63", hasQuickApply = true),
    pk("pk.aggregator.example", "pk.directmarket.example", R.string.country_pakistan, R.drawable.flag_pk, "+92", false),
    pt("pt.aggregator.example", "pt.directmarket.example", R.string.country_portugal, R.drawable.flag_pt, "+351"),
    qa("qa.aggregator.example", "qa.directmarket.example", R.string.country_qatar, R.drawable.flag_qa, "+974", false),
    sg("sg.aggregator.example", "sg.jobboard.example", R.string.country_singapore, R.drawable.flag_sg, "+65", hasQuickApply = true, jseCrossPromotingURL = "https://www.jobportal-sg.example/"),
    th("th.aggregator.example", "th.directmarket.example", R.string.country_thailand, R.drawable.flag_th,"+66", hasQuickApply = true),
    tn("tn.aggregator.example", "tn.directmarket.example", R.string.country_tunisia, R.drawable.flag_tn, "+216", false),
    us("us.aggregator.example", "us.directmarket.example", R.string.country_us, R.drawable.flag_us, "+1"),
    ve("ve.aggregator.example", "ve.directmarket.example", R.string.country_venezuela, R.drawable.flag_ve, "+58", false),
    /**
     * vn has no flag drawable of its own and uses the missing-flag icon.
     */
    vn("vn.aggregator.example", "www.jobportal-vn.example", R.string.country_vietnam, R.drawable.ic_country_flag_missing, "+84", hasQuickApply = true),
    za("za.aggregator.example", "za.directmarket.example", R.string.country_south_africa, R.drawable.flag_za, "+27", false),
    ;

    companion object Manager {

        private var directMarketOnly: Boolean = false

        init {
            init()
        }

        /**
         * No public setter, so only init can change it.
         */
        lateinit var defaultCountry: Country
            private set

        /**
         * Lowercases the code, then maps "uk" to "gb". For example, "UK" gives gb, "IN" gives the
         * backticked `in` constant, and an unknown code gives null.
         */
        fun forCountryCode(code: String): Country? {
            val country = code.lowercase().takeIf { it != "uk" } ?: "gb"
            return values().firstOrNull { it.code == country }
        }

        /**
         * Compares against the current siteId, so "jse-sg" matches sg only while directMarketOnly
         * is true, and "sg" only while it is false.
         */
        fun forSiteId(siteId: String): Country? = values().firstOrNull {
            it.siteId.equals(siteId, ignoreCase = true)
        }

        /**
         * Uses the default locale's region code; an empty region or one not listed gives null.
         */
        fun inferCountryFromLocale(): Country? =
                with(Locale.getDefault()) {
                    forCountryCode(country)
                }

        fun init() {
            init("sg", false)
        }

        /**
         * defaultCountry must match a constant name exactly, such as "sg"; valueOf throws
         * IllegalArgumentException for "SG" or an unknown code.
         */
        fun init(defaultCountry: String, directMarketsOnly: Boolean) {
            directMarketOnly = directMarketsOnly
            this.defaultCountry = Country.valueOf(defaultCountry)
        }
    }

    /**
     * Fixed at construction from the enum name, e.g. "gb" for the UK entry.
     */
    val code = this.name
    /**
     * For example, sg gives "sg", or "jse-sg" while directMarketOnly is true.
     */
    val siteId: String
        get() = if (directMarketOnly) "jse-$code" else code
    private val baseUrl: String
        get() = "https://" + if (directMarketOnly) directMarketBaseUrl else aggregatedMarketBaseUrl

    fun getSiteUrl() = baseUrl
    fun getTermOfServiceUrl() = "$baseUrl/terms-of-service"
    fun getPrivacyPolicyUrl() = "$baseUrl/privacy"
    fun getReportAdUrl() = "$baseUrl/support/job_ad_reports/new"
    fun getProfileUrl() = "$baseUrl/account"
}
