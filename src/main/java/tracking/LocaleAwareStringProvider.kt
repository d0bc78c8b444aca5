/*
 * Lifecycle callbacks keep a weak reference to the last resumed activity, and every string is
 * resolved through it, falling back to the application context. Only resume and pause change that
 * state; the other callbacks do nothing. The callbacks run only once this object is registered
 * with the Application; until then, strings come from the application context.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import app.search.domain.StringResolver
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Resolves strings with the resources of the activity in front, so they follow the locale that
 * activity uses; with no activity resumed it falls back to the application context.
 */
@Singleton
class LocaleAwareStringProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : Application.ActivityLifecycleCallbacks, StringResolver {

    /**
     * Weak, so a finished activity can still be garbage-collected if no pause arrives for it.
     */
    private var currentActivity: WeakReference<Activity>? = null

    private val currentContext: Context
        get() = currentActivity?.get() ?: context

    override fun getString(@StringRes resId: Int): String = currentContext.getString(resId)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        currentContext.getString(resId, *formatArgs)

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Compared by identity, so a late pause from an older activity does not clear a newer one
        // that has already resumed.
        if (currentActivity?.get() === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
