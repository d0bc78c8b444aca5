/*
 * Converts an Int to dp scaled by the font scale, or to sp that cancels it. At fontScale 1.5, an
 * input of 16 gives 24.dp and about 10.67.sp.
 */
package app.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Int.getScaledDp(): Dp = (this * LocalDensity.current.fontScale).dp

@Composable
fun Int.getNonScaledSp(): TextUnit = (this / LocalDensity.current.fontScale).sp
