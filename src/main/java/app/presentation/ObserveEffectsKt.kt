/*
 * Collects one-off effects from a composable and hands each one to effectsHandler.
 */
package app.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <A : Any> observeEffects(
    lifecycle: Lifecycle,
    effectsFlow: Flow<A>,
    effectsHandler: (A) -> Unit,
) {
    // Keyed on Unit, so it starts once per composition and is not restarted by new arguments;
    // collection pauses while the lifecycle is below STARTED.
    LaunchedEffect(Unit) {
        effectsFlow.flowWithLifecycle(lifecycle)
            .collect(EffectCollector(effectsHandler))
    }
}
