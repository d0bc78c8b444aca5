/*
 * Builder helpers that use the same keys and strings as the matching Event extensions. The
 * difference is that putSiteId reads the site from AppPreferences instead of taking it as an
 * argument.
 */
@file:JvmName("FirebaseTrackerBuilderKt")

package com.dorvodex.android.analytics.behaviour

import hi.AppPreferences

fun FirebaseTrackerBuilder.putSiteId(): FirebaseTrackerBuilder =
        put("site_id" to AppPreferences.siteId)

fun FirebaseTrackerBuilder.putPlatform(accountType: AccountType): FirebaseTrackerBuilder =
        put("platform" to accountType.value)

/**
 * Same sponsored/organic strings as Event.putTalraRa.
 */
fun FirebaseTrackerBuilder.putTalraRa(
        sponsored: Boolean
) = put("job_feed" to if (sponsored) "sponsored" else "organic")
