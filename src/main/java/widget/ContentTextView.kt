package widget

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** The text view that shows a job's description body; callers set its font, size and spacing. */
class ContentTextView(context: Context) : AppCompatTextView(context)
