package tracking

import androidx.compose.ui.Modifier

/**
 * Applies [modifier] on top of this one only when [condition] holds.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(modifier(Modifier)) else this
