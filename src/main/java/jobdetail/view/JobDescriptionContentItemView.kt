/*
 * Shows a job description's text in a classic ContentTextView, hosted through AndroidView inside a
 * SelectionContainer with horizontal padding. The view is styled from a Compose TextStyle. The
 * factory builds and styles the view once for each style value, and the update block sets its text
 * on every recomposition. spToPx converts the sp values to pixels for the line spacing and the
 * line height.
 */
package jobdetail.view

import android.content.Context
import android.util.TypedValue
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.dorvodex.android.sgjobsdb.R
import jobdetail.JobDetailItem
import widget.ContentTextView

@Composable
fun JobDescriptionContentItemView(
    jobDescriptionContent: JobDetailItem.JobDescriptionContent,
    style: TextStyle = MaterialTheme.typography.body1
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 12.dp,
            )
    ) {
        SelectionContainer {
            // key(style) throws away and rebuilds the AndroidView when the style changes, because
            // the factory runs only when the view is first created.
            key(style) {
            AndroidView(
                factory = remember(style) {
                    { context: Context ->
                        // Extra spacing between lines: line height minus font size, less 3sp, never negative
                        val lineHeightExtra = spToPx(
                            (style.lineHeight.value - style.fontSize.value - 3f).coerceAtLeast(0f).toInt(),
                            context
                        )
                        // Only a Medium weight selects the medium font. Any other weight,
                        // including a null one, falls back to the regular font.
                        val fontRes = if (style.fontWeight == FontWeight.Medium) {
                            R.font.notosans_medium
                        } else {
                            R.font.notosans_regular
                        }
                        val font = ResourcesCompat.getFont(context, fontRes)
                        ContentTextView(context).apply {
                            textSize = style.fontSize.value
                            // The extra spacing is added in pixels with a multiplier of 1. For
                            // example, a 24sp line height with a 16sp font gives 24 - 16 - 3 = 5sp
                            // of extra spacing.
                            setLineSpacing(lineHeightExtra, 1f)
                            typeface = font
                            // The line height is fixed at 24sp converted to pixels, no matter what
                            // lineHeight the style has.
                            lineHeight = spToPx(24, context).toInt()
                        }
                    }
                },
                modifier = Modifier,
                update = { view ->
                    view.text = jobDescriptionContent.description
                }
            )
            }
        }
    }
}

// Converts a value in sp to pixels.
fun spToPx(value: Int, context: Context): Float {
    // applyDimension scales by the display's scaled density. For example, 24sp at a scaled density
    // of 2.0 gives 48f.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), context.resources.displayMetrics)
}
