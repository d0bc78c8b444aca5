/*
 * Turns events published on the EventBus into navigation and tracking actions for a
 * NavigationActivity. Construction immediately subscribes eight streams, each filtered by type
 * from eventBus.allEvents. Each stream calls one private handler, which starts an activity,
 * switches the bottom navigation, forwards to the shared view model, opens a custom tab, or
 * republishes an event. All the Disposables are kept in one EventSubscriber, so handling runs from
 * construction until unsubscribe is called. Each stream passes its errors to an ErrorLogger
 * through doOnError.
 */
package navigation

import android.content.Intent
import app.browser.BrowserLauncher
import app.deeplink.DeepLinkAnalytics
import app.eventbus.EventBus
import app.eventbus.EventSubscriber
import app.events.DismissEvent
import app.events.FireSearchEvent
import app.events.OpenSavedJobsEvent
import app.events.ShowObroNixEvent
import app.events.ViewAllEvent
import app.events2.EmptyEvent
import app.events2.OpenInChromeTabEvent
import app.jobs.analytics.DefaultEvent
import app.jobs.analytics.OpenJobDetailEvent
import app.navigation2.BottomNavController
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.JobDetailEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SalesforceEventBuilder
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.myjobs.presentation.viewmodel.RootSharedViewModel
import com.dorvodex.android.features.onboarding.presentation.OnBoardingActivity
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.presentation.activities.NavigationActivity
import extensions.ErrorLogger
import extensions.FunctionConsumer

/**
 * Responsible for handling EventBus events that require a navigation action.
 */
internal class NavigationEventHandler(
    private val navigationManager: BottomNavController,
    private val activity: NavigationActivity,
    private val rootSharedViewModel: RootSharedViewModel,
    private val chromeTabManager: BrowserLauncher,
    private val eventBus: EventBus,
    private val branchTracker: BranchTracker,
    private val firebaseTracker: FirebaseTracker,
    private val jobDetailEventBuilder: JobDetailEventBuilder,
    private val salesforceEventBuilder: SalesforceEventBuilder,
    private val salesforceTracker: SalesforceTracker,
    private val deepLinkAnalyticsHandler: DeepLinkAnalytics
) {

    /**
     * Collects every Disposable made in configureSubscriptions so that unsubscribe can dispose
     * them all together.
     */
    private val busSubscriptions = EventSubscriber(eventBus)

    /**
     * Runs after the property initializer above, so busSubscriptions already exists when the
     * streams are added to it.
     */
    init {
        configureSubscriptions()
    }

    private fun configureSubscriptions() {
        busSubscriptions.apply {
            subscriptions += eventBus.allEvents
                .ofType(DefaultEvent::class.java)
                .doOnNext { openHomeScreen() }
                .doOnError(FunctionConsumer(ErrorLogger("")))
                .subscribe()

            subscriptions += eventBus.allEvents
                .ofType(FireSearchEvent::class.java)
                .doOnNext { fireSearch(it) }
                .doOnError(FunctionConsumer(ErrorLogger("")))
                .subscribe()

            subscriptions += eventBus.allEvents
                .ofType(OpenJobDetailEvent::class.java)
                .doOnNext { openJobDetail(it) }
                .doOnError(FunctionConsumer(ErrorLogger("")))
                .subscribe()

            subscriptions += eventBus.allEvents
                .ofType(ShowObroNixEvent::class.java)
                .doOnNext { showObroNix(it) }
                .doOnError(FunctionConsumer(ErrorLogger("")))
                .subscribe()

            // DismissEvent shows the applied jobs view, ViewAllEvent the saved jobs view, and
            // OpenSavedJobsEvent starts the onboarding screen.
            subscriptions += eventBus.allEvents
                .ofType(DismissEvent::class.java)
                .doOnNext { showAppliedJobs() }
                .doOnError(FunctionConsumer(ErrorLogger("")))
                .subscribe()

            subscriptions += eventBus.allEvents
                .ofType(ViewAllEvent::class.java)
                .doOnNext { showSavedJobs() }
                .doOnError(FunctionConsumer(ErrorLogger("")))
                .subscribe()

            subscriptions += eventBus.allEvents
                .ofType(OpenSavedJobsEvent::class.java)
                .doOnNext { showOnboarding() }
                .doOnError(FunctionConsumer(ErrorLogger("")))
                .subscribe()

            subscriptions += eventBus.allEvents
                .ofType(OpenInChromeTabEvent::class.java)
                .doOnNext { openChromeTab(it) }
                .doOnError(FunctionConsumer(ErrorLogger("")))
                .subscribe()
        }
    }

    /**
     * Starts the search screen from the event's data, then switches the bottom navigation to home,
     * so home is the selected tab beneath the search screen.
     */
    private fun fireSearch(event: FireSearchEvent) {
        activity.startActivity(SearchActivity.createIntentFromEvent(activity, event))

        navigationManager.selectHome()
    }

    /**
     * Records the URI as unhandled with the deep link analytics first, then hands it to the
     * browser launcher to open in a custom tab.
     */
    private fun openChromeTab(event: OpenInChromeTabEvent) {
        deepLinkAnalyticsHandler.trackUnhandledUrl(event.uri)
        chromeTabManager.openWithCustomTab(event.uri)
    }

    /**
     * Does no navigation itself; it only publishes EmptyEvent on the same bus for its subscribers.
     */
    private fun openHomeScreen() {
        eventBus.publish(EmptyEvent)
    }

    /**
     * All tracking comes before the launch. A click event is tracked, a view event goes to two
     * trackers, and a screen view is recorded. Then JobDetailActivity starts and home is selected.
     */
    private fun openJobDetail(openEvent: OpenJobDetailEvent) {
        // Read once and passed to the click event, the view event and the launch, so all three
        // report the same source page.
        val searchSourcePage = openEvent.trackingParams.searchSourcePage

        Analytica.ClickEvent(
            openEvent.job,
            openEvent.trackingParams,
            Analytica.ClickType.OnSite,
            searchSourcePage
        ).track()

        // The one built view event is given to both trackers, so they receive the same data.
        jobDetailEventBuilder.viewJob(openEvent.job, searchSourcePage, Screen.External).also {
            firebaseTracker.trackEvent(it)
            branchTracker.trackEvent(it)
        }

        salesforceEventBuilder.jobDetailScreenView(content = openEvent.job.content).also {
            salesforceTracker.trackScreenView(it)
        }

        // The sponsored flag is taken from the job's content and passed alongside the whole job.
        JobDetailActivity.launch(
            activity,
            openEvent.siteId,
            openEvent.job,
            openEvent.job.content.isSponsored,
            openEvent.trackingParams,
            openEvent.searchInputs,
            searchSourcePage
        )

        navigationManager.selectHome()
    }

    private fun showAppliedJobs() {
        navigationManager.showAppliedJobs()
    }

    /**
     * Gives the notification id and source page to the shared view model, then selects the home
     * tab.
     */
    private fun showObroNix(event: ShowObroNixEvent) {
        rootSharedViewModel.onNotificationReceived(event.notificationId, event.sourcePage)
        navigationManager.selectHome()
    }

    private fun showOnboarding() {
        val intent = Intent(activity, OnBoardingActivity::class.java)
        activity.startActivity(intent)
    }

    private fun showSavedJobs() {
        navigationManager.showSavedJobs()
    }

    /**
     * Disposes each stored subscription, after which no bus event reaches these handlers. The
     * owner must call this when finished, because construction alone starts all eight streams.
     */
    fun unsubscribe() {
        busSubscriptions.subscriptions.forEach { it.dispose() }
    }
}
