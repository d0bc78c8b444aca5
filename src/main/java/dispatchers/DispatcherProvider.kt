package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** Supplies the coroutine dispatchers, so tests can swap them. */
interface DispatcherProvider {
    fun io(): CoroutineDispatcher
    fun background(): CoroutineDispatcher
    fun main(): CoroutineDispatcher
}
