/*
 * Holds a row view that takes no per-item binding.
 */
package obronix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(root: View) : RecyclerView.ViewHolder(root)
