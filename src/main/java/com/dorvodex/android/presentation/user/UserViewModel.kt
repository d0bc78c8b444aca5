/*
 * Refreshes the signed-in user's info and token through AuthRepository, then calls back to the
 * caller on the main thread. On success the new UserInfo goes to UserTokenResponder before the
 * callback. On failure only the callback fires, so callers continue either way. Subscriptions are
 * collected and dropped when the view model is cleared.
 */
package com.dorvodex.android.presentation.user

import app.auth2.AuthRepository
import hi.AppPreferences
import hi.UserTokenResponder
import app.presentation.BaseViewModel
import com.dorvodex.android.domain.UserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class UserViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val updateUserTokenResponder: UserTokenResponder,
) : BaseViewModel() {

    private val tokenRefreshDisposables = CompositeDisposable()

    fun refreshUserToken(
        onTokenRefreshed: () -> Unit
    ) {
        val userInfo = AppPreferences.user
        // Signed-out users get no refresh, and their callback is never invoked.
        if (userInfo.isAuthenticated()) {
            val tokenRefreshCallback = TokenRefreshCallback(
                onTokenRefreshed = onTokenRefreshed
            )
            val tokenRefreshErrorCallback = RefreshFailureHandler(onTokenRefreshed = onTokenRefreshed)

            // The callbacks touch views, so they run on the main thread.
            tokenRefreshDisposables.add(authRepository.refreshUserInfo(userInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    tokenRefreshCallback::onUserInfoReceived,
                    tokenRefreshErrorCallback::onRefreshFailed
                ))
        }
    }

    override fun onCleared() {
        // Disposes pending refreshes so no callback runs after the owner is gone.
        tokenRefreshDisposables.clear()
        super.onCleared()
    }

    /**
     * This class is inner so it can reach updateUserTokenResponder; the failure handler needs
     * nothing from the outer class and is nested instead.
     */
    private inner class TokenRefreshCallback(
        private val onTokenRefreshed: () -> Unit
    ) {
        fun onUserInfoReceived(userInfo: UserInfo) {
            updateUserTokenResponder.updateUserToken(userInfo)
            onTokenRefreshed()
        }
    }

    private class RefreshFailureHandler(
        private val onTokenRefreshed: () -> Unit
    ) {
        fun onRefreshFailed(error: Throwable) {
            onTokenRefreshed()
        }
    }

}
