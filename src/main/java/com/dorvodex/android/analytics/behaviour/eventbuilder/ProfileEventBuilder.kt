/*
 * Builds the profile analytics events. All five methods differ only in the action string, and each
 * appends the site id read from the user repository at call time.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import app.search.domain.UserRepository
import javax.inject.Inject
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.putSiteId
import com.dorvodex.android.ng.domain.Screen

class ProfileEventBuilder @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val userRepository: UserRepository
) {
    /**
     * For example, this produces an event named profile__create_profile, with the screen key taken
     * from the given Screen's value and the site id appended.
     */
    fun createProfile(screen: Screen): Event =
        eventBuilder.build(FEATURE, "create_profile", screen).putSiteId(userRepository.getSiteId())

    fun updateProfile(screen: Screen): Event =
        eventBuilder.build(FEATURE, "update_profile", screen).putSiteId(userRepository.getSiteId())

    fun updateProfileIntent(screen: Screen): Event =
        eventBuilder.build(FEATURE, "update_profile_intent", screen).putSiteId(userRepository.getSiteId())

    fun viewProfile(screen: Screen): Event =
        eventBuilder.build(FEATURE, "view_profile", screen).putSiteId(userRepository.getSiteId())

    fun viewProfileIntent(screen: Screen): Event =
        eventBuilder.build(FEATURE, "view_profile_intent", screen).putSiteId(userRepository.getSiteId())

    private companion object {
        const val FEATURE = "profile"
    }
}
