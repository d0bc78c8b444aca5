package app.presentation

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class EffectCollector<T : Any>(
    private val handler: T.() -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Timber.i receives the effect's class name before the handler runs.
        Timber.i(value.javaClass.simpleName)
        value.handler()
    }
}
