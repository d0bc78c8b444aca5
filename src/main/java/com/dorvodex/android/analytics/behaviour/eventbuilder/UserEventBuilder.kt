/*
 * Builds analytics events for sign-in, sign-out and sign-up under the "user" feature. Each method
 * gets a base event from FirebaseBranchEventBuilder and then adds fields through the put
 * extensions. The site id is read from UserRepository each time an event is built.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import javax.inject.Inject
import app.search.domain.UserRepository
import com.dorvodex.android.analytics.behaviour.AccountType
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.putAccountType
import com.dorvodex.android.analytics.behaviour.putPlatform
import com.dorvodex.android.analytics.behaviour.putSiteId
import com.dorvodex.android.ng.domain.Screen

class UserEventBuilder @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val userRepository: UserRepository
) {
    private companion object {
        const val FEATURE = "user"
    }

    fun signInSuccessful(screen: Screen?, accountType: AccountType): Event {
        // Passing AccountType.Jora throws IllegalArgumentException before any event is built, and
        // the message tells the caller to use AccountType.Email instead.
        require(accountType != AccountType.Jora) { "Use AccountType.Email" }
        return eventBuilder.build(FEATURE, "sign_in_successful", screen)
            .putAccountType(accountType)
            .putPlatform(accountType)
            .putSiteId(userRepository.getSiteId())
    }

    fun signOutSuccessful(screen: Screen?): Event {
        return eventBuilder.build(FEATURE, "sign_out_successful", screen)
    }

    /**
     * Unlike sign-in, this adds only the platform and site id, with no putAccountType call.
     */
    fun signUpSuccessful(screen: Screen?, accountType: AccountType): Event {
        return eventBuilder.build(FEATURE, "sign_up_successful", screen)
            .putPlatform(accountType)
            .putSiteId(userRepository.getSiteId())
    }
}
