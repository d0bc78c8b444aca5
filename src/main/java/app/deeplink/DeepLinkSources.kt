/*
 * Maps a deep link's query parameters to a SourcePage, trying cases in order: an "sp" containing
 * "alert", an "sp" equal to mobile_push or fresh_push, a non-blank utm_source and utm_medium pair,
 * then any non-blank "sp"; otherwise both referral values are null.
 */
package app.deeplink

import com.dorvodex.android.ng.domain.SourcePage
import deeplink.DeepLink

fun DeepLink.toSourcePage(): SourcePage = when {
    isAlertSource() -> SourcePage.parse(requiredParam("sp"))
    isPushSource() -> SourcePage.createReferred(requiredParam("sp"), "push")
    hasUtmParams() -> SourcePage.createReferred(requiredParam("utm_source"), requiredParam("utm_medium"))
    hasSourceParam() -> SourcePage.createReferred(requiredParam("sp"), "web")
    else -> SourcePage.createReferred(null, null)
}

private fun DeepLink.hasNonBlankParam(name: String): Boolean =
    !queryParam(name).isNullOrBlank()

private fun DeepLink.paramEquals(name: String, value: String): Boolean =
    queryParam(name).equals(other = value, ignoreCase = true)

private fun DeepLink.hasSourceParam(): Boolean =
    hasNonBlankParam("sp")

private fun DeepLink.hasUtmParams(): Boolean =
    hasNonBlankParam("utm_source") && hasNonBlankParam("utm_medium")

/**
 * Case-sensitive substring match, unlike the case-insensitive equality used for the push values.
 */
private fun DeepLink.isAlertSource(): Boolean =
    queryParam("sp")?.contains("alert") ?: false

private fun DeepLink.isPushSource(): Boolean =
    paramEquals("sp", "mobile_push") || paramEquals("sp", "fresh_push")
