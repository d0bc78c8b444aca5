/*
 * Turns user actions on the search results page, seen on the event bus, into analytics hits.
 * subscription() sets up one stream for page navigation and one for job events, which are routed
 * by action to a separate handler each. Every handler only fires tracking calls and keeps no
 * state, so events are tracked only while the returned disposables stay subscribed.
 */
package com.dorvodex.android.ng.interactors.searchresult

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.FirebaseTracking
import com.dorvodex.android.analytics.GAScreenName
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.events.searchresult.NavigateDirection
import com.dorvodex.android.ng.events.searchresult.NavigatePageEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class SerpUserBehaviourTracker @Inject constructor(private val eventBus: EventBus) : Interactor() {

    override fun subscription(): Iterable<Disposable> = subscriptionAs {

        val subscriber = EventSubscriber(eventBus)
        // Navigation is matched by type rather than by action, and its disposable goes into the
        // same subscriber that backs the job responders.
        subscriber.subscriptions.add(
                subscriber.eventBus.allEvents.ofType(NavigatePageEvent::class.java).subscribe(::onNavigate)
        )

        // Job events are dispatched by their action
        has(
                ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(JobEvent::class.java))
                        .respondAction(JobAction.Show, ::onJobShow)
                        .respondAction(JobAction.Save, ::onJobSaved)
                        .respondAction(JobAction.RemoveSaved, ::onJobUnsaved)
                        .respondAction(JobAction.ApplyFor, ::onJobApplied)
        )
    }

    internal fun onJobSaved() {
        GaTracking.SaveJobEvent(GAScreenName.SearchResults).track()
    }


    internal fun onJobUnsaved() {
        GaTracking.RemoveSavedJobEvent(GAScreenName.SearchResults).track()
    }


    internal fun onJobApplied() {
        // The flag is always true here, so every apply action from this page is reported the same
        // way.
        GaTracking.OneClickApplyEvent(true).track()
    }

    private fun onJobShow(event: JobEvent) {
        val target = event.target
        // Click type depends only on whether the target is external, and the source page is always
        // Serp.
        Analytica.ClickEvent(
            target = target,
            clickType = Analytica.ClickType.fromExternal(target.isExternal),
            sourcePage = Analytica.SourcePage.Serp).track()

        FirebaseTracking.JobClickEvent.track()
    }

    /**
     * Only GoToPrev and GoToNext are tracked, reporting previousPage or nextPage as a string; any
     * other direction hits the empty branch and sends nothing.
     */
    private fun onNavigate(event: NavigatePageEvent) = when (event.action) {
        NavigateDirection.GoToPrev -> GaTracking.PaginatedBackwardEvent(event.target.previousPage.toString()).track()
        NavigateDirection.GoToNext -> GaTracking.PaginatedForwardEvent(event.target.nextPage.toString()).track()
        else -> {}

    }
}
