/*
 * Builds the radio button color set. Each color the caller left at its default is replaced with
 * one derived from the theme colors read through p1_2, and the resulting k0_2 is remembered in the
 * composer, so it is rebuilt only when a color changes. Each composer.e group is closed by a
 * matching composer.K before returning.
 */
package g0

import a1.n1_2
import k0.l_2
import k0.n_2

object a2_2 {

    @JvmField
    val b: Int = 0

    fun a(
        selectedColor: Long,
        unselectedColor: Long,
        disabledColor: Long,
        composer: l_2,
        changed: Int,
        defaults: Int
    ): z1_2 {
        composer.e(1370708026)
        // Each set bit of defaults marks a color left at its default value
        var selected = selectedColor
        // Example: defaults = 5 (bits 1 and 4) replaces the selected and disabled colors but keeps
        // the caller's unselected color.
        if ((defaults and 1) != 0) {
            selected = p1_2.a.a(composer, 6).l()
        }
        var unselected = unselectedColor
        if ((defaults and 2) != 0) {
            unselected = n1_2.o(p1_2.a.a(composer, 6).i(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null)
        }
        var disabled = disabledColor
        if ((defaults and 4) != 0) {
            disabled = n1_2.o(p1_2.a.a(composer, 6).i(), b0_2.a.b(composer, 6), 0.0f, 0.0f, 0.0f, 14, null)
        }
        if (n_2.K()) {
            n_2.V(1370708026, changed, -1, "androidx.compose.material.RadioButtonDefaults.colors (RadioButton.kt:162)")
        }
        val selectedBox = n1_2.g(selected)
        val unselectedBox = n1_2.g(unselected)
        val disabledBox = n1_2.g(disabled)
        composer.e(1618982084)
        // Reuse the remembered colors unless one of the inputs changed
        val invalid = composer.O(selectedBox) or composer.O(unselectedBox) or composer.O(disabledBox)
        var cached = composer.f()
        // Also builds on first composition, when the slot still holds the empty marker from
        // l_2.a.a().
        if (invalid || cached === l_2.a.a()) {
            cached = k0_2(selected, unselected, disabled, null)
            composer.G(cached)
        }
        composer.K()
        val colors = cached as k0_2
        if (n_2.K()) {
            n_2.U()
        }
        composer.K()
        return colors
    }
}
