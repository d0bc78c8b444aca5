/*
 * Shows a list of product chips, each with an icon and label, and reports a tap to the view model
 * by the chip's position. Every chip uses one view type, so creation always inflates the same
 * binding. The diff keys chips by their text and redraws a chip only when its full state differs.
 */
package obronix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProductBinding
import app.jobs.state.ProductLinkViewState
import com.dorvodex.android.features.home.presentation.ObroNixViewModel

internal class SearchChipAdapter(val viewModel: ObroNixViewModel) :
    ListAdapter<ProductLinkViewState, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The click lambda captures the position at bind time, and that index is what onJobClicked
     * receives; the clicked view is ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            (holder as ChipViewHolder).bind(item) {
                viewModel.onJobClicked(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemProductBinding.inflate(inflater, parent, false)
        return ChipViewHolder(binding)
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductLinkViewState>() {

            // Chips are matched by label alone, so two chips with the same text are treated as the
            // same item when diffing.
            override fun areItemsTheSame(oldItem: ProductLinkViewState, newItem: ProductLinkViewState): Boolean {
                return oldItem.text == newItem.text
            }

            override fun areContentsTheSame(oldItem: ProductLinkViewState, newItem: ProductLinkViewState): Boolean {
                return oldItem == newItem
            }
        }
    }

    class ChipViewHolder(private val binding: ItemProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The text serves both as the visible label and as the button's content description, so
         * one value covers the label and accessibility.
         */
        fun bind(item: ProductLinkViewState, listener: (View) -> Unit) {

            binding.productButton.setOnClickListener(listener)
            binding.productButton.setImageResource(item.drawableRes)
            binding.productButton.contentDescription = item.text
            binding.product.text = item.text
        }
    }
}
