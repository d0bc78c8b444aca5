/*
 * Unless the preferences already record the GDPR check, asks the user repository whether GDPR
 * content is needed. A true answer shows GdprFragment over the activity, and a false answer marks
 * the check as done.
 */
package com.dorvodex.android.ng.interactors.gdpr

import androidx.fragment.app.FragmentActivity
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.gdpr.GdprFragment
import com.dorvodex.android.repository.user.UserRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GdprActivityInteractor @Inject constructor(val activity: FragmentActivity, val userRepository: UserRepository, val appPreferences: AppPreferences) : Interactor() {
    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        if (!appPreferences.hasGdprChecked) {
            has(userRepository.isGdprCountry()
                .subscribe { needGdprContent, _ ->
                    if (needGdprContent == true) {
                        // The flag is not set here; GdprInteractor sets it once a
                        // GdprAcceptedEvent is published.
                        GdprFragment.showFragment(activity)
                    } else if (needGdprContent == false) {
                        appPreferences.hasGdprChecked = true
                    }
                })
        }
    }
}
