package app.presentation

import io.a_2
import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector<T : Any>(
    private val handler: T.() -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // a_2.a.i receives the effect's class name before the handler runs.
        a_2.a.i(value.javaClass.simpleName)
        value.handler()
    }
}
