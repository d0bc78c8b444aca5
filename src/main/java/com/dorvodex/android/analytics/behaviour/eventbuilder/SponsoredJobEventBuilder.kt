/*
 * Builds one event, named sponsored_job__view_job from the feature and action given inline,
 * carrying the screen and the site id read from the user repository.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import app.search.domain.UserRepository
import javax.inject.Inject
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.putSiteId
import com.dorvodex.android.ng.domain.Screen

class SponsoredJobEventBuilder @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val userRepository: UserRepository
) {
    fun sponsoredJobClick(screen: Screen): Event =
        eventBuilder.build("sponsored_job", "view_job", screen)
            .putSiteId(userRepository.getSiteId())
}
