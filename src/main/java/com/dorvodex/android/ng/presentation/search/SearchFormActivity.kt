/*
 * Shows the search form. Dagger fills the injected fields, the lifecycle manager takes over the
 * interactors, and the layout is inflated. A callback run by the lifecycle manager after view
 * creation builds the text field presenters, the button presenter and the sectioned candidate
 * list, storing each under a string name through set. Permission results are passed on to the
 * geolocation interactor.
 */
package com.dorvodex.android.ng.presentation.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import com.dorvodex.android.R
import com.dorvodex.android.di.ScopeType
import com.dorvodex.android.di.Scoped
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchInteractor
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchStoreManager
import com.dorvodex.android.ng.interactors.search.AutocompleteInteractor
import com.dorvodex.android.ng.interactors.search.GeoLocationInteractor
import com.dorvodex.android.ng.interactors.search.SearchFormInteractor
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.ng.sectionedlist.SectionedAdapter
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_search_form.*
import javax.inject.Inject

class SearchFormActivity : AppCompatActivity() {
    @Scoped(ScopeType.Activity)
    @Inject
    lateinit var lifecycleManager: LifecycleManager
    @Inject
    lateinit var autocompleteInteractor: AutocompleteInteractor
    @Inject
    lateinit var geoLocationInteractor: GeoLocationInteractor
    @Inject
    lateinit var searchFormInteractor: SearchFormInteractor
    @Inject
    lateinit var recentSearchInteractor: RecentSearchInteractor
    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var recentSearchStoreManager: RecentSearchStoreManager


    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SearchFormActivity::class.java))
        }
    }

    /**
     * Window token of this activity, read from the decor view on each access rather than cached.
     */
    val childWindowToken: IBinder
        get() {
            return window.decorView.windowToken
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the lateinit fields are read by register just below;
        // touching them uninjected throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        lifecycleManager.register(
                searchFormInteractor,
                autocompleteInteractor,
                geoLocationInteractor,
                recentSearchInteractor,
                recentSearchStoreManager
        )

        // The callback below reads views such as keywordsField and candidateList through the
        // synthetic layout accessors, which resolve only once this layout is set.
        setContentView(R.layout.activity_search_form)



        lifecycleManager.onViewCreated {
            val keywordsPresenter = TextFieldPresenter(keywordsField, R.drawable.txt_search)
            // The keyword field takes focus when the form opens.
            keywordsPresenter.requestFocus()

            set("keywords", keywordsPresenter)

            set("location", TextFieldPresenter(locationField, R.drawable.txt_location))

            set("searchForm", SearchFormPresenter(eventBus, this@SearchFormActivity))

            // Clearing the animator shows list changes at once, without item animations.
            candidateList.itemAnimator = null
            val settings = SearchSectionAdapterSettings()
            set("adapterSettings", settings)
            // The adapter shares the settings object whose sections are stored by name below.
            val adapter = SectionedAdapter(settings)
            candidateList.adapter = adapter
            set("sectionedList", adapter)
            set("keywordsSection", settings.keywordSection)
            set("locationSection", settings.locationSection)
            set("recentSearchSection", settings.recentSearchSection)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded to the geolocation interactor after the superclass has handled them.
        geoLocationInteractor.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
