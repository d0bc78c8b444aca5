/*
 * Builds absolute web-page URLs by joining a scheme, a caller-supplied domain and a
 * locale-specific path. A fixed map keyed by locale code holds one UrlBuilder per locale, and
 * getBuilder picks from it. The four public URL methods differ only in which path they append.
 */
package com.dorvodex.android.presentation

/**
 * Every entry in builders passes all five values, so the scheme and profilePath defaults only
 * apply to instances created outside that map.
 */
data class UrlBuilder(
    val scheme: String = "https://",
    val profilePath: String = "/account",
    val contactFormPath: String,
    val termOfServicePath: String,
    val privacyPolicyPath: String
) {

    fun profileUrl(domain: String) = buildUrl(scheme, domain, profilePath)
    fun contactFormUrl(domain: String) = buildUrl(scheme, domain, contactFormPath)
    fun termOfServiceUrl(domain: String) = buildUrl(scheme, domain, termOfServicePath)
    fun privacyPolicyUrl(domain: String) = buildUrl(scheme, domain, privacyPolicyPath)

    /**
     * This is plain concatenation with no slash added, so the domain must not end with one and
     * each path must start with its own.
     */
    private fun buildUrl(scheme: String, domain: String, path: String) = scheme + domain + path

    companion object {
        /**
         * Keys are matched exactly, including case and the region suffix, so "es-ar" or "ES_AR"
         * find nothing. ES-AR repeats the ES paths, while ES-MX differs from ES only in its terms
         * path.
         */
        val builders = mapOf(
            "EN" to UrlBuilder(
                scheme = "https://",
                profilePath = "/account",
                contactFormPath = "/cms/contact/contact-form",
                termOfServicePath = "/cms/terms-of-service",
                privacyPolicyPath = "/cms/privacy"
            ),
            "ES" to UrlBuilder(
                scheme = "https://",
                profilePath = "/account",
                contactFormPath = "/cms/contactar/formulario-contacto",
                termOfServicePath = "/cms/advertising-terms-of-use",
                privacyPolicyPath = "/cms/privacidad"
            ),
            "FR" to UrlBuilder(
                scheme = "https://",
                profilePath = "/account",
                contactFormPath = "/cms/contact/nous-contacter",
                termOfServicePath = "/cms/conditions-d-utilisation",
                privacyPolicyPath = "/cms/politique-de-confidentialite"
            ),
            "PT" to UrlBuilder(
                scheme = "https://",
                profilePath = "/account",
                contactFormPath = "/cms/contato/formulario-de-contato",
                termOfServicePath = "/cms/termos-e-Condicoes",
                privacyPolicyPath = "/cms/privacidade"
            ),
            "ID" to UrlBuilder(
                scheme = "https://",
                profilePath = "/account",
                contactFormPath = "/cms/kontak/contact-form",
                termOfServicePath = "/cms/ketentuan",
                privacyPolicyPath = "/cms/privasi"
            ),
            "ES-AR" to UrlBuilder(
                scheme = "https://",
                profilePath = "/account",
                contactFormPath = "/cms/contactar/formulario-contacto",
                termOfServicePath = "/cms/advertising-terms-of-use",
                privacyPolicyPath = "/cms/privacidad"
            ),
            "ES-MX" to UrlBuilder(
                scheme = "https://",
                profilePath = "/account",
                contactFormPath = "/cms/contactar/formulario-contacto",
                termOfServicePath = "/cms/aviso-legal",
                privacyPolicyPath = "/cms/privacidad"
            ),
            "VI" to UrlBuilder(
                scheme = "https://",
                profilePath = "/account",
                contactFormPath = "/cms/lien-he/nhan-tin",
                termOfServicePath = "/cms/dieu-khoan-su-dung",
                privacyPolicyPath = "/cms/chinh-sach-bao-mat"
            )
        )

        fun getBuilder(locale: String): UrlBuilder {
            // An unknown locale throws IllegalArgumentException here rather than falling back to a
            // default builder.
            return requireNotNull(builders[locale])
        }
    }
}
