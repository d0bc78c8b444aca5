/*
 * Holds the fixed table of sites the app can serve, each pairing a country code with its name,
 * flag, domain and four page URLs made from that domain. The companion builds every entry, keeps
 * only codes named in the build's patch list and stores them in a case-insensitive map. The
 * visible list is a sorted snapshot of that map, and lookups fall back to the SG entry. Companion
 * members initialize top to bottom, so the map must be filled before the snapshot is taken.
 */
package com.dorvodex.android.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorvodex.android.BuildConfig
import com.dorvodex.android.R
import java.util.Locale
import java.util.TreeMap

/**
 * One supported site. The URLs are built once from domain when the object is made. siteId defaults
 * to code lowercased with the root locale.
 */
class Country(val code: String,
              @StringRes val nameRes: Int,
              @DrawableRes val flagRes: Int,
              val domain: String,
              locale: String,
              urlBuilder: UrlBuilder = UrlBuilder.getBuilder(locale),
              val siteId: String = code.lowercase(Locale.ROOT)) {

    /**
     * Computed in the constructor, so each entry in the companion's table calls urlBuilder four
     * times, even entries the patch filter later drops.
     */
    val profileUrl: String = urlBuilder.profileUrl(domain)
    val contactFormUrl: String = urlBuilder.contactFormUrl(domain)
    val termOfServiceUrl: String = urlBuilder.termOfServiceUrl(domain)
    val privacyPolicyUrl: String = urlBuilder.privacyPolicyUrl(domain)

    companion object {
        // Keys compare ignoring case, so getCountryByCode("sg") finds the SG entry; putting the
        // same code twice keeps the later entry.
        private val countriesByCode = TreeMap<String, Country>(String.CASE_INSENSITIVE_ORDER)

        // Must stay between countriesByCode and visibleCountryList; placed after
        // visibleCountryList, it would leave the visible list empty.
        init {
            addCountries(
                    Country("AR", R.string.country_argentina, R.drawable.flag_ar, "ar.dorvodex.com", "ES-AR"),
                    Country("AU", R.string.country_australia, R.drawable.flag_au, "au.dorvodex.com", "EN"),
                    Country("BD", R.string.country_bangladesh, R.drawable.flag_bd, "bd.dorvodex.com", "EN"),
                    Country("BR", R.string.country_brazil, R.drawable.flag_br, "br.dorvodex.com", "PT"),
                    Country("CA", R.string.country_canada, R.drawable.flag_ca, "ca.dorvodex.com", "EN"),
                    Country("CL", R.string.country_chile, R.drawable.flag_cl, "cl.dorvodex.com", "ES"),
                    Country("CO", R.string.country_columbia, R.drawable.flag_co, "co.dorvodex.com", "ES"),
                    Country("DZ", R.string.country_algeria, R.drawable.flag_dz, "dz.dorvodex.com", "FR"),
                    Country("EC", R.string.country_ecuador, R.drawable.flag_ec, "ec.dorvodex.com", "ES"),
                    Country("ES", R.string.country_spain, R.drawable.flag_es, "es.dorvodex.com", "ES"),
                    Country("FR", R.string.country_france, R.drawable.flag_fr, "fr.dorvodex.com", "FR"),
                    Country("GB", R.string.country_uk, R.drawable.flag_uk, "uk.dorvodex.com", "EN"),
                    Country("HK", R.string.country_hong_kong, R.drawable.flag_hk, "hk.dorvodex.com", "EN"),
                    Country("ID", R.string.country_indonesia, R.drawable.flag_id, "id.dorvodex.com", "ID"),
                    Country("IE", R.string.country_ireland, R.drawable.flag_ie, "ie.dorvodex.com", "EN"),
                    Country("IN", R.string.country_india, R.drawable.flag_in, "in.dorvodex.com", "EN"),
                    Country("KH", R.string.country_cambodia, R.drawable.flag_kh, "kh.dorvodex.com", "EN"),
                    Country("LA", R.string.country_laos, R.drawable.flag_la, "la.dorvodex.com", "EN"),
                    Country("MA", R.string.country_morocco, R.drawable.flag_ma, "ma.dorvodex.com", "FR"),
                    Country("MM", R.string.country_myanmar, R.drawable.flag_mm, "mm.dorvodex.com", "EN"),
                    Country("MX", R.string.country_mexico, R.drawable.flag_mx, "mx.dorvodex.com", "ES-MX"),
                    Country("MY", R.string.country_malaysia, R.drawable.flag_my, "my.dorvodex.com", "EN"),
                    Country("NZ", R.string.country_new_zealand, R.drawable.flag_nz, "nz.dorvodex.com", "EN"),
                    Country("PE", R.string.country_peru, R.drawable.flag_pe, "pe.dorvodex.com", "ES"),
                    Country("PH", R.string.country_philippines, R.drawable.flag_ph, "ph.dorvodex.com", "EN"),
                    Country("PK", R.string.country_pakistan, R.drawable.flag_pk, "pk.dorvodex.com", "EN"),
                    Country("SG", R.string.country_singapore, R.drawable.grey_rectangle_button, "sg.jobsdb.com", "EN"),
                    Country("TH", R.string.country_thailand, R.drawable.flag_th, "th.dorvodex.com", "EN"),
                    Country("TN", R.string.country_tunisia, R.drawable.flag_tn, "tn.dorvodex.com", "FR"),
                    Country("US", R.string.country_us, R.drawable.flag_us, "us.dorvodex.com", "EN"),
                    Country("VE", R.string.country_venezuela, R.drawable.flag_ve, "ve.dorvodex.com", "ES"),
                    Country("VN", R.string.country_vietnam, R.drawable.grey_rectangle_button, "www.jobstreet.vn", "VI"),
                    Country("ZA", R.string.country_south_africa, R.drawable.flag_za, "za.dorvodex.com", "EN"))
        }

        private fun addCountries(vararg countries: Country) {
            for (country in filterPatchedCountries(countries)) {
                countriesByCode[country.code] = country
            }
        }

        private fun filterPatchedCountries(countries: Array<out Country>): List<Country> {
            // A code stays only if it equals an element of COUNTRY_PATCH_ARGS, so this check is
            // case-sensitive, unlike the map.
            val patchArgs = BuildConfig.COUNTRY_PATCH_ARGS.toSet()
            return countries.filter { patchArgs.contains(it.code) }
        }

        // Taken once when the companion initializes, so it holds only the entries that passed the
        // filter at that moment.
        val visibleCountryList: List<Country> = buildVisibleCountryList()

        private fun buildVisibleCountryList(): List<Country> {
            // The map already yields values in case-insensitive key order; sortedBy re-sorts by
            // case-sensitive code, which gives the same order for the uppercase two-letter codes
            // here.
            return countriesByCode.values
                    .sortedBy { it.code }
                    .toList()
        }

        fun getCountryByCode(code: String?): Country {
            // A null code becomes an empty string, which matches no entry, so null, an unknown
            // code such as "XX" and a code removed by the filter all return the default.
            return countriesByCode.getOrElse(code ?: "") { defaultCountry }
        }

        // Resolved on the first fallback; if the patch list drops SG, requireNotNull throws
        // IllegalArgumentException at that point.
        private val defaultCountry by lazy { requireNotNull(countriesByCode["SG"]) }
    }
}
