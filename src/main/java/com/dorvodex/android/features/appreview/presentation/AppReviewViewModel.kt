/*
 * Records the user's answer to the review prompt in analytics and tells the dialog what to do next
 * through a LiveData event. Positive ratings, cancellations and postponements also start
 * user-repository updates in viewModelScope. Those updates are abandoned if the view model is
 * cleared.
 */
package com.dorvodex.android.features.appreview.presentation

import analytics.AnalyticsHandler
import analytics.ReviewCancelReason
import analytics.ReviewType
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvodex.android.ng.domain.Screen
import app.search.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.sentiment.Polarity
import util.SingleLiveEvent

@HiltViewModel
class AppReviewViewModel @Inject constructor(
    private val analyticsHandler: AnalyticsHandler,
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * The mutable event source stays private, and the dialog sees it only as read-only LiveData.
     */
    private val pendingEvents = SingleLiveEvent<NavigationEvent>()
    val navigationEvents: LiveData<NavigationEvent> = pendingEvents

    fun onCancel(reason: ReviewCancelReason, screen: Screen) {
        analyticsHandler.trackCancel(reason, screen)
        viewModelScope.launch {
            userRepository.run {
                // A user with zero logins has the recent search count stored; any other user is
                // refreshed instead.
                if (loginCount == 0) {
                    setSearchCount(recentSearchCount)
                } else refreshUser()
            }
        }
    }

    fun trackReviewType(type: ReviewType){
        analyticsHandler.trackReviewType(type)
    }

    fun postpone(screen: Screen) {
        // Postponing reuses the cancel path for analytics and repository work, then dismisses.
        // Assigning value must happen on the main thread.
        onCancel(ReviewCancelReason.Postponed, screen)
        pendingEvents.value = NavigationEvent.Dismiss
    }

    fun onRateApp(rating: Polarity) {
        analyticsHandler.trackRating(rating)
        val result = when (rating) {
            Polarity.Positive -> {
                // The refresh is not awaited, so RateApp is emitted before it finishes.
                viewModelScope.launch { userRepository.refreshUser() }
                NavigationEvent.RateApp
            }

            Polarity.Negative -> NavigationEvent.Dismiss
        }
        pendingEvents.value = result
    }

    sealed class NavigationEvent {
        object Dismiss : NavigationEvent()
        object RateApp : NavigationEvent()
    }
}
