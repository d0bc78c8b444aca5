/*
 * Runs the search flow in a single activity that either shows results straight away or first asks
 * the search form activity for parameters. Inputs arrive from three places: the launch intent's
 * "PARAMS" extra, a later intent in onNewIntent, or the form's activity result. All three go
 * through showResults. That method either installs a new results fragment under a fixed tag or
 * passes the inputs to the fragment already present. Back presses and the refine-search screen
 * share the same fragment container, and the results fragment's back-stack entry is where the
 * other screens return to.
 */
package com.dorvodex.android.features.searchresults.presentation

import app.analytics.searchresults.SearchResultsAnalytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.dorvodex.android.features.search.presentation.SearchFormActivity
import com.dorvodex.android.features.teltevo.presentation.RefineSearchFragment
import com.dorvodex.android.ng.domain.ContextedSearchParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchActivityBinding
import app.events.FireSearchEvent
import javax.inject.Inject
import search2.SearchInputs

@AndroidEntryPoint(AppCompatActivity::class)
class SearchActivity : Hilt_SearchActivity() {
    private lateinit var binding: SearchActivityBinding

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A result that arrives after recreation is still delivered to
     * handleSearchResult.
     */
    private val searchFormLauncher =
        registerForActivityResult(SearchFormActivity.SearchFormResultContract()) { params ->
            handleSearchResult(params)
        }

    @Inject lateinit var analytics: SearchResultsAnalytics

    /**
     * A null result means the form closed without a search. The activity finishes only if it has
     * no results screen yet, so an existing results screen stays open.
     */
    private fun handleSearchResult(params: ContextedSearchParams?) {
        if (params != null) {
            showResults(SearchInputs(params.params, params.context))
        } else if (supportFragmentManager.findFragmentByTag(SearchResultsFragment::class.java.name) == null) {
            finish()
        }
    }

    private fun showResults(inputs: SearchInputs) {
        // The fragment is looked up by the same class-name tag that the replace call below uses,
        // so this finds a results fragment created by any earlier call.
        val resultsFragment = supportFragmentManager
            .findFragmentByTag(SearchResultsFragment::class.java.name) as? SearchResultsFragment

        if (resultsFragment == null) {
            // With no results fragment, every back-stack entry is popped first, so the new results
            // entry sits at the bottom of the stack.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = SearchResultsFragment.newInstance(inputs)
            // The back-stack entry gets the class name as its name, which popBackStackImmediate in
            // the else branch relies on.
            transaction
                .replace(binding.fragmentContainer.id, fragment, SearchResultsFragment::class.java.name)
                .addToBackStack(SearchResultsFragment::class.java.name)
                .commit()
        } else {
            // The existing fragment keeps its instance and only receives the new inputs.
            resultsFragment.updateSearchInputs(inputs)
            // Flag 0 pops every entry added above the named results entry, for example a
            // refine-search screen, but keeps the results entry itself.
            supportFragmentManager.popBackStackImmediate(
                SearchResultsFragment::class.java.name,
                0
            )
        }
    }

    public override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        // Only the fragment currently in the container is checked, so a refine-search screen on
        // top gets the default back behaviour.
        if (currentFragment is SearchResultsFragment) {
            currentFragment.handleBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the fragments, so the intent is read only on
        // first creation.
        if (savedInstanceState == null) {
            val searchInputs = intent.getParcelableExtra<SearchInputs>("PARAMS")
            if (searchInputs == null) {
                // This branch runs only when "PARAMS" is absent, and it then requires a
                // "SOURCE_SCREEN" extra; the cast throws if that is missing.
                val sourceScreen = intent.getSerializableExtra("SOURCE_SCREEN") as Screen
                analytics.trackSearchFormDialog(sourceScreen)
                openSearchForm(sourceScreen)
            } else {
                showResults(searchInputs)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A new intent without "PARAMS" makes requireNotNull throw IllegalArgumentException.
        val searchInputs = requireNotNull(intent.getParcelableExtra<SearchInputs>("PARAMS"))
        showResults(searchInputs)
    }

    /**
     * Called from outside the activity; pressing back pops this entry and returns to the screen
     * that was underneath.
     */
    fun showRefineSearch() {
        supportFragmentManager.beginTransaction().run {
            replace(binding.fragmentContainer.id, RefineSearchFragment())
            addToBackStack(RefineSearchFragment::class.java.name)
            commit()
        }
    }

    fun openSearchForm(sourceScreen: Screen) {
        searchFormLauncher.launch(sourceScreen)
    }

    companion object {
        fun createIntent(
            context: Context,
            sourceScreen: Screen
        ): Intent = Intent(context, SearchActivity::class.java).apply {
            putExtra("SOURCE_SCREEN", sourceScreen as Parcelable)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        /**
         * Unwraps the event's params and context into SearchInputs, then builds the same intent as
         * createIntentWithInputs.
         */
        fun createIntentFromEvent(
            context: Context,
            event: FireSearchEvent
        ): Intent = createIntentWithInputs(
                context,
                SearchInputs(event.params.params, event.params.context)
            )

        fun createIntentWithInputs(context: Context, inputs: SearchInputs): Intent =
            Intent(context, SearchActivity::class.java).apply {
                putExtra("PARAMS", inputs)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }
}
