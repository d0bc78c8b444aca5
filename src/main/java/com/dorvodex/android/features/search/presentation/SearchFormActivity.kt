/*
 * Hosts the search form screen and hands the search parameters it produces back to whichever
 * screen launched it. Callers launch it through SearchFormResultContract, which packs the caller's
 * Screen as a SourcePage extra. onCreate injects the SearchFormLifecycle components, inflates the
 * layout and reads that extra back. The lifecycle's presenters are built from the inflated
 * binding. When a search is submitted, returnSearchParams stores the params as a RESULT_OK result
 * and finishes, and parseResult then unpacks them for the caller.
 */
package com.dorvodex.android.features.search.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import app.databinding.SearchFormBinding
import app.di2.SearchFormModule
import app.recentsearches.RecentSearchesViewModel
import app.search.AutocompletePresenter
import app.search.SearchFormPresenter
import app.search.recent.RecentSearchSectionSubscription
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.features.search.interactors.GeoLocationInteractor
import com.dorvodex.android.ng.domain.ContextedSearchParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.ng.lifecycle.ActivityLifecycle
import com.dorvodex.android.ng.lifecycle.Screen2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import search.autocomplete.AutocompleteSearchPresenter
import search.autocomplete.AutocompleteSectionList
import tracking.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class SearchFormActivity : Hilt_SearchFormActivity<SearchFormActivity.SearchFormLifecycle>() {

    @Inject
    lateinit var injector: SearchFormModule.SearchFormInjector

    /**
     * Assigned in onCreate, and the presenter holders in SearchFormLifecycle read it, so reaching
     * them before the layout is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SearchFormBinding

    /**
     * Stays null when the launching intent has no source page extra, because getParcelableExtra
     * returns null for a missing key.
     */
    private var sourcePage: SourcePage? = null

    override fun createComponents(lifecycle: ActivityLifecycle) = SearchFormLifecycle(lifecycle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the @set:Inject interactor properties of the components returned by
        // createComponents.
        injector.inject(components)

        binding = SearchFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sourcePage = intent.getParcelableExtra(EXTRA_SEARCH_FORM_SOURCE_PAGE)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the form from another screen logs another screen
        // view.
        ScreenViewTracking.trackScreenView(javaClass, Screen.SearchForm, true)
    }

    /**
     * The extra key is the one parseResult reads, so the launching contract receives these params;
     * finish() closes the form straight after the result is set.
     */
    fun returnSearchParams(newSearchParams: ContextedSearchParams) {
        val resultIntent = Intent().apply {
            putExtra(RESULT_ARG_NEW_SEARCH_PARAMS, newSearchParams)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    inner class SearchFormLifecycle(
        lifecycle: ActivityLifecycle,
    ) : Screen2(lifecycle) {
        val candidateListPresenter = createPresenterHolder {
            AutocompleteSectionList(binding.candidateList)
        }

        val searchFormPresenter = createPresenterHolder {
            AutocompleteSearchPresenter(binding.autocomplete, candidateListPresenter.getOrCreate())
        }

        @set:Inject
        var searchFormInteractor: SearchFormPresenter by createInteractorHolder()

        @set:Inject
        var autocompleteInteractor: AutocompletePresenter by createInteractorHolder()

        @set:Inject
        var geoLocationInteractor: GeoLocationInteractor by createInteractorHolder()

        @set:Inject
        var recentSearchInteractor : RecentSearchSectionSubscription by createInteractorHolder()

        @set:Inject
        var recentSearchStoreLoader: RecentSearchesViewModel by  createInteractorHolder()

        init {
            markViewCreated()
        }
    }

    /**
     * The result is the submitted ContextedSearchParams, or null when the form closes any other
     * way, such as with back, which leaves the default RESULT_CANCELED.
     */
    class SearchFormResultContract :
        ActivityResultContract<Screen, ContextedSearchParams?>() {
        override fun createIntent(context: Context, input: Screen): Intent {
            return Intent(context, SearchFormActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_FORM_SOURCE_PAGE, SourcePage.parse(input.value))
            }
        }

        /**
         * On RESULT_OK, both the intent and its extra must be present, as returnSearchParams
         * ensures; otherwise the !! throws NullPointerException.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ContextedSearchParams? = if (resultCode == Activity.RESULT_OK) {
            intent!!.getParcelableExtra<Parcelable>(RESULT_ARG_NEW_SEARCH_PARAMS)!! as ContextedSearchParams
        } else null
    }

    companion object {
        private const val EXTRA_SEARCH_FORM_SOURCE_PAGE = "search_form_source_page"
        private const val RESULT_ARG_NEW_SEARCH_PARAMS = "RESULT_ARG_NEW_SEARCH_PARAMS"
    }
}
