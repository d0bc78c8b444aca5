package app.feature

import mn.g_2

interface FeatureRepository {
    /**
     * Suspends, so call it from a coroutine. observe returns a g_2 without suspending.
     */
    suspend fun isEnabled(feature: FeatureFlag): Boolean
    fun observe(feature: FeatureFlag): g_2<Boolean>
}
