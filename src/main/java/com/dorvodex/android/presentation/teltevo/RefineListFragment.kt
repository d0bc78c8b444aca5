/*
 * Shows every refine option of one type from the shared search view model and writes the chosen
 * one back into the view model's selected options. newInstance puts the type's string and a title
 * into the arguments. The lazy fields read them back: the string is matched to an enum value, and
 * the current search response is filtered by that value. Picking a row swaps the selection for
 * that type, reassigns the list to the view model and pops the parent fragment's child back stack.
 * A restored instance pops itself at once instead of rebuilding the list.
 */
package com.dorvodex.android.presentation.teltevo

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import com.dorvodex.android.R
import com.dorvodex.android.di.SearchFactory
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.utils.localiseFacetName
import com.dorvodex.android.utils.visibleGone
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RefineListFragment : Fragment() {

    companion object {
        /**
         * Argument keys shared by newInstance and the lazy readers below.
         */
        const val refineOptionTypeKey = "refineOptionTypeKey"
        const val refineOptionTitleKey = "refineOptionTitleKey"
        /**
         * The enum is stored as its type string, so the fragment must map it back with values()
         * when reading it.
         */
        fun newInstance(refineOptionType: SearchResultsListItem.RefineOption.Companion.RefineOptionType,
                        refineOptionTitle: String) = RefineListFragment().apply {
            arguments = Bundle().apply {
                putString(refineOptionTypeKey, refineOptionType.type)
                putString(refineOptionTitleKey, refineOptionTitle)
            }
        }
    }

    @Inject lateinit var app: JoraApp
    @Inject lateinit var searchFactory: SearchFactory

    /**
     * Scoped to the activity, so every fragment that asks the activity for SearchViewModel with
     * this factory gets the same instance; searchFactory must be injected before first access.
     */
    private val viewModel: SearchViewModel by lazy { ViewModelProviders.of(requireNotNull(activity), searchFactory).get(SearchViewModel::class.java) }

    /**
     * Null when the argument is missing or matches no enum value; the filter below then keeps only
     * options whose type is null.
     */
    private val refineOptionType: SearchResultsListItem.RefineOption.Companion.RefineOptionType? by lazy { SearchResultsListItem.RefineOption.Companion.RefineOptionType.values().firstOrNull { it.type == arguments?.getString(refineOptionTypeKey) } }
    /**
     * Taken once on first access, so later changes to searchResponse do not reach an open list; a
     * null response gives an empty list.
     */
    private val refineOptions: List<SearchResultsListItem.RefineOption> by lazy { 
        viewModel.searchResponse.value?.filterIsInstance<SearchResultsListItem.RefineOption>()?.filter { 
            it.type == refineOptionType 
        } ?: listOf<SearchResultsListItem.RefineOption>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before viewModel is first read, since its lazy block needs
        // searchFactory.
        AndroidSupportInjection.inject(this)
        val slideTransition = Slide()
        slideTransition.slideEdge = Gravity.BOTTOM
        enterTransition = slideTransition
        // When restored from saved state, close this list
        if (savedInstanceState != null) {
            parentFragment?.childFragmentManager?.popBackStack()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_refine_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.refineListToolbar)
        // The cast throws if the host is not an AppCompatActivity.
        val baseActivity = (activity as AppCompatActivity)
        baseActivity.setSupportActionBar(toolbar)
        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        baseActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
        baseActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Back navigation closes the list the same way a selection does, but leaves the view model
        // untouched.
        toolbar.setNavigationOnClickListener {
            parentFragment?.childFragmentManager?.popBackStack()
        }

        val refineListTitle = view.findViewById<TextView>(R.id.refineListTitle)
        refineListTitle.text = arguments?.getString(refineOptionTitleKey) ?: ""
        val refineListRecyclerView = view.findViewById<RecyclerView>(R.id.refineListRecyclerView)
        refineListRecyclerView.layoutManager = LinearLayoutManager(context)

        // Nothing to list without options of this type, and first() throws on an empty list.
        if (refineOptions.isEmpty()) return
        // Shows the already chosen option of this type, or the first option when none is chosen.
        val selectedItem = viewModel.refineOptions.value?.firstOrNull { it.type == refineOptions.first().type } ?: refineOptions.first()
        // The list is changed in place and then assigned back, which publishes the new selection.
        // For example, with a chosen option of type X and value "a", tapping an X option with a
        // blank value removes "a" and adds nothing, clearing that refinement.
        refineListRecyclerView.adapter = RefineListAdapter(refineOptions, selectedItem) { refineOption ->
            val selectedRefineOptions = viewModel.refineOptions.value
            selectedRefineOptions?.removeAll { it.type == refineOption.type }
            // A blank value counts as no choice, so it is never stored.
            if (!refineOption.value.isBlank())
                selectedRefineOptions?.add(refineOption)
            viewModel.refineOptions.value = selectedRefineOptions
            parentFragment?.childFragmentManager?.popBackStack()
        }
    }

    class RefineListAdapter(private val refineOptions: List<SearchResultsListItem.RefineOption>,
                            private val selectedItem: SearchResultsListItem.RefineOption,
                            private val onClick: (SearchResultsListItem.RefineOption) -> Unit) : RecyclerView.Adapter<RefineListAdapter.RefineListViewHolder>() {

        override fun onBindViewHolder(holder: RefineListViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.refineListItemText).text =
                    localiseFacetName(refineOptions[position].name, holder.itemView.context)

            // Matched with ==, so the highlight depends on RefineOption's equals rather than on
            // identity.
            val isSelected = refineOptions[position] == selectedItem
            val textView = holder.itemView.findViewById<TextView>(R.id.refineListItemText)
            if (isSelected) {
                // Recycled rows keep their last typeface, so the non-selected branch must reset it
                // explicitly to normal.
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            } else {
                textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
            }
            holder.itemView.findViewById<ImageView>(R.id.refineListSelectedImage).visibleGone(refineOptions[position] == selectedItem)
        }

        override fun getItemCount(): Int = refineOptions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefineListViewHolder
                = RefineListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.refine_list_item, parent, false)) { position ->
                    onClick(refineOptions[position])
        }

        /**
         * Rows report their adapter position, and the adapter maps it back to an option.
         */
        class RefineListViewHolder(view: View, onClick: (position: Int) -> Unit) : RecyclerView.ViewHolder(view) {
            init {
                itemView.setOnClickListener {
                    onClick(adapterPosition)
                }
            }
        }
    }
}
