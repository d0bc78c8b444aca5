/*
 * Holds four composable lambdas with empty bodies, each built once through
 * composableLambdaInstance with its own fixed key and cast to a plain two-argument function.
 */
package ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/* Used in CalloutText */
internal object CalloutTextSingletons {
    /**
     * Each lambda ignores its Composer and changed flags and emits nothing, and because it lives
     * in an object, every use shares this one instance.
     */
    val lambda1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(320136989, false) { _: Composer, changed: Int ->
        } as Function2<Composer, Int, Unit>

    val lambda2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-643645895, false) { _: Composer, changed: Int ->
        } as Function2<Composer, Int, Unit>

    val lambda3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-254499356, false) { _: Composer, changed: Int ->
        } as Function2<Composer, Int, Unit>

    val lambda4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1948157112, false) { _: Composer, changed: Int ->
        } as Function2<Composer, Int, Unit>
}
