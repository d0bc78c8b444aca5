/*
 * DispatcherProvider backed by the standard kotlinx dispatchers: io is Dispatchers.IO, background
 * is Dispatchers.Default and main is Dispatchers.Main.
 */
package dispatchers

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ThreadDispatcherImpl @Inject constructor() : DispatcherProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun background(): CoroutineDispatcher = Dispatchers.Default
    override fun main(): CoroutineDispatcher = Dispatchers.Main
}
