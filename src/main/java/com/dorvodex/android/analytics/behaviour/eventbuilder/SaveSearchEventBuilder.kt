/*
 * Builds save_search analytics events for starting and completing a saved search. Both methods
 * chain the same private Event extensions, so the two payloads share keys: site id, keywords, raw
 * location, and the optional button position, page number and page job count. Unlike the other
 * builders here, the site id comes from the caller; the repository is used only for the login
 * check.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import app.search.domain.UserRepository
import javax.inject.Inject
import com.dorvodex.android.analytics.behaviour.EnumNameToValue
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.putInt
import com.dorvodex.android.analytics.behaviour.putIsUserAuthenticated
import com.dorvodex.android.analytics.behaviour.putSiteId
import com.dorvodex.android.analytics.behaviour.putValue
import com.dorvodex.android.ng.domain.Screen

class SaveSearchEventBuilder @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val userRepository: UserRepository
) {
    fun create(
        screen: Screen,
        siteId: String,
        keywords: String,
        location: String,
        position: SaveSearchButtonPosition? = null,
        pageNumber: Int? = null,
        pageJobCount: Int? = null
    ): Event =
        eventBuilder.build(FEATURE, "create", screen)
            .putSiteId(siteId)
            .putKeywords(keywords)
            .putLocation(location)
            .putSaveSearchButtonPosition(position)
            .putPageNumber(pageNumber)
            .putPageJobCount(pageJobCount)

    /**
     * The action is initiate_create, not initiate, which gives save_search__initiate_create. Only
     * this event records whether the user is logged in.
     */
    fun initiate(
        screen: Screen,
        siteId: String,
        keywords: String,
        location: String,
        position: SaveSearchButtonPosition? = null,
        pageNumber: Int? = null,
        pageJobCount: Int? = null
    ): Event =
        eventBuilder.build(FEATURE, "initiate_create", screen)
            .putSiteId(siteId)
            .putKeywords(keywords)
            .putLocation(location)
            .putIsUserAuthenticated(userRepository.isLoggedIn())
            .putSaveSearchButtonPosition(position)
            .putPageNumber(pageNumber)
            .putPageJobCount(pageJobCount)

    private fun Event.putKeywords(keywords: String) =
        this.put("keywords" to keywords)

    /**
     * The location is stored under raw_location, not under location as the apply events use.
     */
    private fun Event.putLocation(location: String) =
        this.put("raw_location" to location)

    /**
     * Each optional extension leaves the event unchanged when its argument is null, so callers
     * that keep the defaults get no button position or page keys.
     */
    private fun Event.putSaveSearchButtonPosition(position: SaveSearchButtonPosition?) =
        this.apply {
            position?.let { putValue("click_by_position", it) }
        }

    private fun Event.putPageNumber(pageNumber: Int?) =
        this.apply {
            pageNumber?.let { putInt("page_number", it) }
        }

    private fun Event.putPageJobCount(pageJobCount: Int?) =
        this.apply {
            pageJobCount?.let { putInt("page_job_count", it) }
        }

    /**
     * A value of this enum is passed to putValue under click_by_position; the enum implements
     * EnumNameToValue for that helper.
     */
    enum class SaveSearchButtonPosition: EnumNameToValue {
        Top,
        Bottom,
        Sticky
    }

    private companion object {
        private const val FEATURE = "save_search"
    }
}
