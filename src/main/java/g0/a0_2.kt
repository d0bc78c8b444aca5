/*
 * Holds two composable lambdas, each wrapped by c_2.c under its own fixed key, and both with the
 * same body, which calls c3_2.a.a with default arguments. Each skips its body when the changed
 * flags and composer.t() allow skipping; otherwise, while n_2.K() is true, it brackets the call
 * with n_2.V and n_2.U. a() returns the second lambda.
 */
package g0

import k0.l_2
import k0.n_2
import r0.c_2

object a0_2 {

    @JvmField
    var b_4: (l_2, Int) -> Unit = c_2.c(182187156, false, { composer: l_2, changed: Int ->
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.A()
        } else {
            if (n_2.K()) {
                n_2.V(182187156, changed, -1,
                        "androidx.compose.material.ComposableSingletons\$TabRowKt.lambda-1.<anonymous> (TabRow.kt:140)")
            }
            c3_2.a.a(null, 0.0f, 0L, composer, 3072, 7)
            if (n_2.K()) {
                n_2.U()
            }
        }
    }) as (l_2, Int) -> Unit

    /**
     * Same body as b_4 under a different key; this is the lambda a() returns.
     */
    @JvmField
    var c: (l_2, Int) -> Unit = c_2.c(-1480449365, false, { composer: l_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.A()
        } else {
            if (n_2.K()) {
                n_2.V(-1480449365, changed, -1,
                        "androidx.compose.material.ComposableSingletons\$TabRowKt.lambda-2.<anonymous> (TabRow.kt:235)")
            }
            c3_2.a.a(null, 0.0f, 0L, composer, 3072, 7)
            if (n_2.K()) {
                n_2.U()
            }
        }
    }) as (l_2, Int) -> Unit

    fun a(): (l_2, Int) -> Unit {
        return c
    }
}
