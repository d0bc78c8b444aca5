/*
 * Shows a two-step in-app rating prompt on the host fragment whenever a ShowRatingDialog event
 * arrives on the event bus. The first dialog asks whether the user enjoys the app: "yes" leads to
 * a dialog offering a store review, and "no" leads to one offering a contact form whose URL comes
 * from the country preference. A review first tries the store app's market listing and falls back
 * to the store web page in a Custom Tab. Context and activity are read fresh from the fragment at
 * each step, so a step that finds them null is skipped.
 */
package com.dorvodex.android.ng.interactors.searchresult

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.dorvodex.android.R
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.ShowRatingDialog
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment
import com.dorvodex.android.utils.openCustomTab
import javax.inject.Inject

class RatingDialogManager @Inject constructor(
        private val prefs: AppPreferences,
        private val eventBus: EventBus,
        private val hostFragment: SearchResultsFragment
) : Interactor() {
    /**
     * Shared by both follow-up dialogs; a button click already dismisses an AlertDialog, so doing
     * nothing just closes the prompt.
     */
    private val maybeLaterListener = DialogInterface.OnClickListener { _, _ -> /*no op*/ }

    /**
     * Read on every access rather than cached, so a detached fragment yields null and no dialog is
     * built.
     */
    private val hostContext
        get() = hostFragment.context

    private val hostActivity
        get() = hostFragment.activity

    override fun subscription() = subscriptionAs {
        // show the rating dialog whenever a ShowRatingDialog event is posted
        val subscriber = EventSubscriber(eventBus)
        // The event payload is ignored; each emission just opens the first dialog.
        val responder: () -> Unit = this@RatingDialogManager::showRatingsDialog
        subscriber.subscriptions.add(
                subscriber.eventBus.allEvents.ofType(ShowRatingDialog::class.java).subscribe { responder() }
        )
        has(subscriber)
    }

    internal fun showRatingsDialog() {
        // A null context while the fragment is detached means the event is dropped with no dialog
        // shown.
        hostContext?.let {
            AlertDialog.Builder(it, 0)
                    .also {
                        it.setTitle(R.string.enjoying_app_so_far)
                        it.setMessage(R.string.enjoying_app_detail)
                        it.setPositiveButton(R.string.yes) { _, _ -> showPositiveReviewDialog() }
                        it.setNegativeButton(R.string.no) { _, _ -> showNegativeFeedbackDialog() }
                    }
                    .show()
        }
    }

    private fun showNegativeFeedbackDialog() = hostContext?.let {
        AlertDialog.Builder(it, 0)
                .setTitle(R.string.sorry_youre_not_enjoying)
                .setMessage(R.string.please_provide_negative_feedback)
                .setPositiveButton(R.string.ok) { _, _ -> hostActivity?.openCustomTab(prefs.country.contactFormUrl) }
                .setNegativeButton(R.string.maybe_later, maybeLaterListener)
                .show()
    }

    private fun showPositiveReviewDialog() = hostContext?.let {
        AlertDialog.Builder(it, 0)
                .setTitle(R.string.glad_youre_enjoying)
                .setMessage(R.string.please_provide_positive_review)
                .setPositiveButton(R.string.review_now) { _, _ -> openReviewPage() }
                .setNegativeButton(R.string.maybe_later, maybeLaterListener)
                .show()
    }

    /**
     * Any exception from the market path falls through to the web page. This includes a missing
     * store app, or no activity that can handle the market URI.
     */
    private fun openReviewPage() {
        try {
            openMarketListing()
        } catch (e: Exception) {
            openPlayStoreWebPage()
        }
    }

    private fun openPlayStoreWebPage() = hostActivity?.openCustomTab("https://play.google.com/store/apps/details?id=${hostContext?.packageName}")

    @Throws(PackageManager.NameNotFoundException::class)
    private fun openMarketListing() {
        // If the context is null, pm is null, so no lookup runs and the later start call is
        // skipped too; nothing opens and no fallback is tried.
        val pm = hostContext?.packageManager

        // throws when the Play Store app is not installed, so the caller falls back to the web page
        pm?.getPackageInfo("com.android.vending", 0)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${hostContext?.packageName}"))
        hostContext?.startActivity(intent)
    }
}
