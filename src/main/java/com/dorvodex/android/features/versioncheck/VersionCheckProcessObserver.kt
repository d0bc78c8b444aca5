/*
 * Checks whether this app version is still supported each time the process returns to the
 * foreground, and reacts to the answer. ON_RESUME starts collecting the versionCheck flow in
 * mainScope, and ON_PAUSE cancels that collection. Each status goes through VersionStatusCollector
 * and dispatchStatus to handleStatus. The forceUpdateShown flag, kept current by the
 * activity-resume callback, decides whether NOT_SUPPORTED opens ForceUpdateActivity or SUPPORTED
 * calls UpdateSupport.relaunch.
 */
package com.dorvodex.android.features.versioncheck

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dorvodex.android.features.versioncheck.presentation.ForceUpdateActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.UpdateSupport
import versioncheck.VersionCheck
import versioncheck.VersionStatus

@Singleton
class VersionCheckProcessObserver @Inject constructor(
    private val mainScope: CoroutineScope,
    @ApplicationContext private val context: Context,
    private val versionCheck: VersionCheck
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The running collection, if any; it is replaced on each new check and cancelled on
     * background.
     */
    private var checkJob: Job? = null
    /**
     * True while the most recently resumed activity was ForceUpdateActivity.
     */
    private var forceUpdateShown: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground() {
        checkVersion()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onBackground() {
        checkJob?.cancel()
    }

    private fun checkVersion() {
        // Cancelling first keeps at most one collection alive, so a repeated resume restarts the
        // check instead of running two.
        checkJob?.cancel()
        checkJob = mainScope.launch {
            versionCheck().collect(VersionStatusCollector(this@VersionCheckProcessObserver))
        }
    }

    internal fun dispatchStatus(status: VersionStatus) {
        handleStatus(status)
    }

    private fun handleStatus(status: VersionStatus) {
        when (status) {
            VersionStatus.NOT_SUPPORTED ->
                if (!forceUpdateShown) context.startActivity(ForceUpdateActivity.createIntent(context))
            // Relaunching happens only when the force-update screen is showing, so a normal
            // SUPPORTED result does nothing.
            VersionStatus.SUPPORTED -> if (forceUpdateShown) {
                UpdateSupport.relaunch(context)
            }
            else -> Unit
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        // This reads the flag from the previous resume before it is overwritten. For example,
        // after ForceUpdateActivity resumes the flag is true, so the next resume of any activity
        // runs a fresh check.
        if (forceUpdateShown) checkVersion()
        forceUpdateShown = activity is ForceUpdateActivity
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }
}
