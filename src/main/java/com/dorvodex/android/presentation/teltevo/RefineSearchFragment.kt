/*
 * Builds a refine-search screen of sort, work type, distance, minimum salary, category and
 * listed-date controls from the refine options in the shared SearchViewModel's searchResponse, and
 * records the user's picks in viewModel.refineOptions. On first creation onCreate observes
 * searchResponse and calls showRefineOptions, which clears refineContainerLayout and rebuilds
 * every control. Each control's callback drops any refineOptions entry of the same type before
 * adding the new one, so the list holds at most one pick per type. A refineOptions observer keeps
 * the category and date labels in step, the search button sends the picks through
 * getSearchResults, and onDestroyView clears them.
 */
package com.dorvodex.android.presentation.teltevo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.Slide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.di.SearchFactory
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.ng.utils.getVisibility
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.utils.localiseFacetName
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_refine.*
import javax.inject.Inject

class RefineSearchFragment : androidx.fragment.app.Fragment() {

    @Inject lateinit var app:JoraApp

    @Inject lateinit var searchFactory: SearchFactory

    /**
     * Inflated once and reused: each showRefineOptions call removes all container views and adds
     * this same instance again. With a null root, inflate returns the inflated view itself, which
     * the layout must make a Toolbar.
     */
    private val refineToolbar:Toolbar by lazy {
        LayoutInflater.from(context).inflate(R.layout.toolbar_layout,null, true) as Toolbar
    }

    /**
     * Held so the refineOptions observer can rewrite their selected text; each stays null until
     * showRefineOptions finds at least one option of its type.
     */
    private var categoryView: RefineListView? = null
    private var listedDateView: RefineListView? = null

    /**
     * Compared with each DistanceKms option's value on reset, so only an option whose value is
     * exactly "50" comes back selected.
     */
    private val defaultDistance = "50"

    /**
     * Scoped to the activity, so every fragment in that activity that asks for SearchViewModel
     * with this factory gets the same instance. requireNotNull throws if this is first read while
     * the fragment is detached.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProviders.of(requireNotNull(activity), searchFactory).get(SearchViewModel::class.java)
    }

    companion object {
        /**
         * A null lastAccess or newSince leaves its key out of the bundle; the search button later
         * reads it with Bundle.getLong, which returns 0 for a missing key.
         */
        fun newInstance(lastAccess:Long?, newSince:Long?, onlyNew:Boolean):RefineSearchFragment{
            val fragment = RefineSearchFragment()
            val args = Bundle()
            if(lastAccess!=null) args.putLong("lastAccessKey", lastAccess)
            if(newSince!=null) args.putLong("newSinceKey", newSince)
            args.putBoolean("onlyNewKey", onlyNew)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // When restored from saved state, the fragment pops its parent's child back stack and
        // skips injection, options-menu setup and the observers.
        if(savedInstanceState!=null){
            parentFragment?.childFragmentManager?.popBackStack()

        }else {
            // Must run before viewModel is first read, because the lazy getter needs the injected
            // searchFactory.
            AndroidSupportInjection.inject(this)
            setHasOptionsMenu(true)

            // set slide transition as enterTransition
            val slide = Slide()
            slide.slideEdge = Gravity.BOTTOM
            enterTransition = slide

            // A null response is ignored. An empty one pops the grandparent's child back stack.
            // Otherwise every RefineOption gets a localised name while other items pass through
            // unchanged.
            viewModel.searchResponse.observe(this, Observer {
                if(it != null) {
                    if (it.isEmpty()) {
                        parentFragment?.parentFragment?.childFragmentManager?.popBackStack()
                    } else {
                        showRefineOptions(it.map { item ->
                            if (item is SearchResultsListItem.RefineOption) {
                                item.copy(name = item.name.localiseFacetName(context))
                            } else item
                        })
                    }
                }
                // TODO this can be made into a single function
                viewModel.refineOptions.removeObservers(this)
                // Removing the earlier observers first means only one refineOptions observer is
                // live, and it closes over the latest response `it` for its fallback labels.
                viewModel.refineOptions.observe(this, Observer{ selectedFacets ->
                    val categories = it?.filterIsInstance<SearchResultsListItem.RefineOption>()?.map { item ->
                        item.copy(name = item.name.localiseFacetName(context)) }?.filter { it.type== SearchResultsListItem.RefineOption.Companion.RefineOptionType.Category }?: emptyList()
                    // The label shows the selected Category facet if refineOptions has one,
                    // otherwise the first category in the latest response. For example, with no
                    // Category pick and categories [All, IT], the label reads the localised "All".
                    categoryView?.run {
                        val selectedCategory = selectedFacets?.firstOrNull { it.type == SearchResultsListItem.RefineOption.Companion.RefineOptionType.Category }
                        if(selectedCategory!=null){
                            findViewById<TextView>(R.id.refineListViewSelectedText)?.text = selectedCategory.name
                        } else {
                            findViewById<TextView>(R.id.refineListViewSelectedText)?.text = categories.firstOrNull()?.name ?: null
                        }
                    }
                    // Same rule as the category label, using ListedDate facets and the response's
                    // first date option as the fallback.
                    val dates = it?.filterIsInstance<SearchResultsListItem.RefineOption>()?.filter { it.type== SearchResultsListItem.RefineOption.Companion.RefineOptionType.ListedDate }?.map { item ->
                        item.copy(name = item.name.localiseFacetName(context)) }?: emptyList()
                    listedDateView?.run {
                        val selectedDate = selectedFacets?.firstOrNull { it.type == SearchResultsListItem.RefineOption.Companion.RefineOptionType.ListedDate }
                        if(selectedDate!=null){
                            findViewById<TextView>(R.id.refineListViewSelectedText)?.text = selectedDate.name
                        } else {
                            findViewById<TextView>(R.id.refineListViewSelectedText)?.text = dates.firstOrNull()?.name ?: null
                        }
                    }
                })

            })
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_refine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GaTracking.trackScreen("Facets")
        // Hides the bottom navigation while this screen is shown; onDestroyView restores it.
        activity?.findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.GONE

        // onlyNew falls back to false only when arguments is null. Popping the parent's child back
        // stack right after starting the "facet" search closes this screen.
        refineSearchButton.setOnClickListener { _ ->
            val onlyNew = arguments?.getBoolean("onlyNewKey")?:false
            viewModel.getSearchResults("facet", onlyNew, arguments?.getLong("newSinceKey"), arguments?.getLong("lastAccessKey"),{})
            parentFragment?.childFragmentManager?.popBackStack()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.refine_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.refineResetMenuItem -> {

                // Reset swaps in a fresh empty list, which notifies refineOptions observers. It
                // then rebuilds from the current response with every isSelected recomputed: a
                // DistanceKms option whose value is "50" becomes true and every other option
                // false. Sort therefore falls back to its first option, and category and date fall
                // back to their first options.
                viewModel.refineOptions.value = mutableListOf()
                viewModel.searchResponse.value?.map {item ->
                    if(item is SearchResultsListItem.RefineOption){
                        item.copy(name = item.name.localiseFacetName(context), isSelected = item.type==SearchResultsListItem.RefineOption.Companion.RefineOptionType.DistanceKms && item.value==defaultDistance)
                    } else item

                }?.apply {
                    showRefineOptions(this)
                }

                return true
            }

        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds the whole screen in a fixed order: toolbar, sort, work type, distance, minimum
     * salary, category, listed date. The host activity must be an AppCompatActivity for the cast
     * below.
     */
    private fun showRefineOptions(results: List<SearchResultsListItem>){

        refineContainerLayout.removeAllViews()

        getContext()?.apply {

            // set up toolbar
            (activity as AppCompatActivity).apply {
                setSupportActionBar(refineToolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }

            // The toolbar's Up arrow closes this screen the same way the search button does, by
            // popping the parent's child back stack.
            refineToolbar.setNavigationOnClickListener {
                parentFragment?.childFragmentManager?.popBackStack()

            }
            refineContainerLayout.addView(refineToolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            val sortOptions = results.filterIsInstance<SearchResultsListItem.RefineOption>().filter { it.type== SearchResultsListItem.RefineOption.Companion.RefineOptionType.Sort }

            // Uses the option marked selected, otherwise the first one; first() throws when
            // results hold no Sort option.
            val selectedSortOption = sortOptions.firstOrNull { it.isSelected }?: sortOptions.first()

            val sortOptionView =
                RefineTwoOptionView(
                        sortOptions, getString(R.string.sort),
                        selectedSortOption, context)
                {clickedSortOption ->

                    (viewModel.refineOptions.value as MutableList?)?.apply {
                        // The cast needs the LiveData to hold a MutableList. If its value is null,
                        // apply is skipped and also writes null back. Reassigning the value is
                        // what notifies observers. Picking Sort "date" therefore removes the old
                        // Sort entry and appends the "date" option.
                        removeAll { sResponse -> sResponse.type==clickedSortOption.type }
                        add(clickedSortOption)
                    }.also { viewModel.refineOptions.value = it }



                }
            refineContainerLayout.addView(sortOptionView)

            // now do job types
            val jobTypes = results.filterIsInstance<SearchResultsListItem.RefineOption>().filter { it.type== SearchResultsListItem.RefineOption.Companion.RefineOptionType.WorkType }.take(6)
            refineContainerLayout.addView(RefineJobTypeView(
                jobTypes,  context)
            {refineOption ->
                (viewModel.refineOptions.value as MutableList?)?.apply {
                    removeAll { sResponse -> sResponse.type==refineOption.type }

                }
                // A blank value clears the work-type pick only: the entry is removed in place
                // without reassigning the value, so observers are not notified.
                if(refineOption.value.isNotBlank()){
                    (viewModel.refineOptions.value as MutableList?)?.apply {

                        add(refineOption)
                    }.also { viewModel.refineOptions.value = it }
                }
            })

            // now do distance
            val distances = results.filterIsInstance<SearchResultsListItem.RefineOption>().filter { it.type== SearchResultsListItem.RefineOption.Companion.RefineOptionType.DistanceKms }
            refineContainerLayout.addView(RefineSeekBarView(
                distances,  getString(R.string.distance), context)
            {refineOption ->
                (viewModel.refineOptions.value as MutableList?)?.apply {
                    // Distance and minimum salary always replace their entry and reassign the
                    // value, unlike work type.
                    removeAll { sResponse -> sResponse.type==refineOption.type }

                }

                (viewModel.refineOptions.value as MutableList?)?.apply {

                    add(refineOption)
                }.also { viewModel.refineOptions.value = it }


            })

            // now do salary min

            val salaryMins = results.filterIsInstance<SearchResultsListItem.RefineOption>().filter { it.type== SearchResultsListItem.RefineOption.Companion.RefineOptionType.SalaryMin }
            refineContainerLayout.addView(RefineSeekBarView(
                salaryMins,  getString(R.string.min_salary), context)
            {refineOption ->
                (viewModel.refineOptions.value as MutableList?)?.apply {
                    removeAll { sResponse -> sResponse.type==refineOption.type }

                }
                (viewModel.refineOptions.value as MutableList?)?.apply {

                    add(refineOption)
                }.also { viewModel.refineOptions.value = it }

            })

            // category
            val categories = results.filterIsInstance<SearchResultsListItem.RefineOption>().filter { it.type== SearchResultsListItem.RefineOption.Companion.RefineOptionType.Category }

            // The option marked selected wins, otherwise the first category. Rendering writes this
            // choice into refineOptions, and that write fires the label observer.
            val selectedCategory = categories.firstOrNull { it.isSelected }?: categories.firstOrNull()
            if(selectedCategory!=null) {

                (viewModel.refineOptions.value as MutableList?)?.apply {
                    removeAll { sResponse -> sResponse.type == selectedCategory.type }
                }
                // An empty value, such as an "any" option, removes the Category entry without
                // adding one back, so the search carries no category pick.
                if(selectedCategory.value.isNotEmpty()) {
                    (viewModel.refineOptions.value as MutableList?)?.apply {

                        add(selectedCategory)
                    }.also { viewModel.refineOptions.value = it }
                }


                categoryView =
                    RefineListView(selectedCategory, getString(R.string.category), context).apply {


                        // Tapping the label adds a RefineListFragment for the Category type into
                        // homeFragmentLayout of the parent's child fragment manager and hides this
                        // fragment. Adding it to the back stack lets back navigation show this
                        // screen again.
                        findViewById<TextView>(R.id.refineListViewSelectedText).setOnClickListener {
                            parentFragment?.childFragmentManager?.beginTransaction()
                                ?.add(com.dorvodex.android.sgjobsdb.R.id.homeFragmentLayout, RefineListFragment.newInstance(selectedCategory.type, getString(R.string.category)), RefineListFragment::class.java.name)
                                ?.hide(this@RefineSearchFragment)?.addToBackStack(RefineListFragment::class.java.name)
                                ?.commit()
                        }
                    }
                refineContainerLayout.addView(categoryView)
            }


            // listed date
            val dates = results.filterIsInstance<SearchResultsListItem.RefineOption>().filter { it.type== SearchResultsListItem.RefineOption.Companion.RefineOptionType.ListedDate }

            // Same selection and write-back rule as category, applied to ListedDate options.
            val selectedDate = dates.firstOrNull { it.isSelected }?: dates.firstOrNull()
            if(selectedDate!=null) {

                (viewModel.refineOptions.value as MutableList?)?.apply {
                    removeAll { sResponse -> sResponse.type == selectedDate.type }
                }
                if(selectedDate.value.isNotEmpty()) {
                    (viewModel.refineOptions.value as MutableList?)?.apply {

                        add(selectedDate)
                    }.also { viewModel.refineOptions.value = it }
                }

                listedDateView =
                        RefineListView(selectedDate, getString(R.string.listed_date), context).apply {

                            // Opens the same list screen for ListedDate, titled with the
                            // listed-date string.
                            findViewById<TextView>(R.id.refineListViewSelectedText).setOnClickListener {
                                parentFragment?.childFragmentManager?.beginTransaction()
                                        ?.add(com.dorvodex.android.sgjobsdb.R.id.homeFragmentLayout, RefineListFragment.newInstance(selectedDate.type, getString(R.string.listed_date)), RefineListFragment::class.java.name)
                                        ?.hide(this@RefineSearchFragment)?.addToBackStack(RefineListFragment::class.java.name)
                                        ?.commit()
                            }
                        }
                refineContainerLayout.addView(listedDateView)

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A fresh empty list drops every pick when the view goes away, so reopening the screen
        // starts from the response's own selections.
        viewModel.refineOptions.value = mutableListOf()
        activity?.apply {
            // Restores the bottom navigation to the visibility given by the
            // bottom_navigation_visibility integer resource, which getVisibility converts.
            findViewById<BottomNavigationView>(R.id.navigation)?.visibility = resources.getVisibility(R.integer.bottom_navigation_visibility)
        }
    }
}
