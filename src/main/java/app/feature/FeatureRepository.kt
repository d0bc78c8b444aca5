package app.feature

import kotlinx.coroutines.flow.Flow

interface FeatureRepository {
    /**
     * Suspends, so call it from a coroutine. observe returns a Flow without suspending.
     */
    suspend fun isEnabled(feature: FeatureFlag): Boolean
    fun observe(feature: FeatureFlag): Flow<Boolean>
}
