/*
 * Declares the app's analytics events, grouped by feature. Each object passes its feature name to
 * the base class. Each event method calls build to get a TrackingBuilder seeded with that feature,
 * an action and an optional screen value, adds properties, and ends with track to send it.
 * Firebase is the default channel, and Branch and Salesforce are added only where a method asks
 * for them, as SaveJob.create does.
 */
package com.dorvodex.android.analytics.behaviour

import appstate.Experiment
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.TriggerSource
import rating.AppRating

abstract class Tracking(
    val feature: String,
) {

    /**
     * A null screen adds no screen property. Because props follows a defaulted parameter, extra
     * pairs can be passed positionally only after an explicit screen.
     */
    fun build(
        action: String,
        screen: Screen? = null,
        vararg props: Pair<String, String>,
    ): TrackingBuilder {
        return TrackingBuilder(feature, action, screen?.value, *props)
    }

    object SponsoredAd : Tracking("sponsored_job") {
        fun sponsoredJobClick() {
            // Sends sponsored_job__view_job; the site id goes only into the Firebase-specific
            // properties.
            build("view_job")
                .withFirebaseEvent { putSiteId() }
                .track()
        }
    }

    object SaveJob : Tracking("save_job") {
        fun initiate(job: Job, screen: Screen) {
            build("initiate", screen)
                .putJob(job.content)
                .track()
        }

        fun create(job: Job, screen: Screen, triggerSource: TriggerSource) {
            // Job properties go to Firebase and Branch, a Salesforce event is attached with its
            // own job and screen data, and the trigger source and feed data reach Firebase only.
            build("create", screen)
                .putJob(job.content)
                .withBranch()
                .withSalesforceEvent("OHPMkGmJ") {
                    putSalesforceJob(job.content)
                    putSalesForceAppScreen(screen)
                }
                .withFirebaseEvent {
                    putSiteId()
                    putTriggerSource(triggerSource)
                    putTalraRa(job.content.feed())
                }
                .track()
        }
    }

    object AppReview : Tracking("app_review") {
        fun showAppReviewDialog(promptSequence: Int) {
            // Properties are string pairs, so a sequence of 2 is stored as "2".
            build("show_dialog")
                .put("prompt_sequence" to promptSequence.toString())
                .track()
        }

        fun rateApp(rating: AppRating) {
            // The screen is always Screen.AppReview, whatever screen the user came from.
            build("rate_app", Screen.AppReview)
                .put("app_rate" to rating.trackingValue())
                .track()
        }

        fun dismiss(reason: CloseReason, screen: Screen) {
            build("dismiss", screen)
                .putReason(reason)
                .track()
        }

        fun openPlayStore(storeType: PlayStoreType) {
            // The screen is fixed to Screen.PlayStoreGuide, and the store type is passed as an
            // enum to putValue.
            build("open_play_store", Screen.PlayStoreGuide)
                .putValue("store_type", storeType)
                .track()
        }

        enum class CloseReason : EnumNameToValue {
            Postponed,
            Cancelled;

            /**
             * Returns the declared constant name, so Postponed gives "Postponed".
             */
            override fun getName(): String = name
        }

        enum class PlayStoreType : EnumNameToValue {
            Native,
            Web;

            override fun getName(): String = name
        }
    }

    object AbExperiment : Tracking("ab_experiment") {
        fun startExperiment(experiment: Experiment) {
            // The experiment name becomes part of the action, giving an event named
            // ab_experiment__start_ followed by that name.
            build("start_${experiment.trackingName()}").track()
        }
    }
}
