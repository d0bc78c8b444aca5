/*
 * Binds the thread dispatcher implementation to its interface and supplies one app-wide coroutine
 * scope.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dispatchers.DispatcherProvider
import dispatchers.ThreadDispatcherImpl
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@Module
@InstallIn(SingletonComponent::class)
class DispatcherModule {
    @Singleton // Is the same instance given all request and sessions
    @Provides
    fun provideThreadDispatcher(threadDispatcher: ThreadDispatcherImpl): DispatcherProvider {
        return threadDispatcher
    }

    @Singleton
    @Provides
    fun provideCoroutineScope(): CoroutineScope {
        return MainScope()
    }
}
