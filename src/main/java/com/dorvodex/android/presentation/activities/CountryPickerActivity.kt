/*
 * Shows a selectable list of countries and saves the one the user taps. onCreate injects
 * dependencies, sets up a toolbar whose navigation button closes the screen, binds a
 * CountryListAdapter to the ListView and loads it with the country already stored in the app's
 * prefs. A tap records an analytics event, writes the chosen country to prefs, updates
 * UserViewModel, sets RESULT_CODE and finishes. The caller can read that result code to learn that
 * the country was changed.
 */
package com.dorvodex.android.presentation.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.presentation.Country
import com.dorvodex.android.presentation.CountryListAdapter
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.user.UserViewModel
import dagger.android.AndroidInjection
import javax.inject.Inject
import android.widget.ListView

class CountryPickerActivity : AppCompatActivity() {

    @Inject
    lateinit var app: JoraApp

    @Inject
    lateinit var userViewModel: UserViewModel

    private lateinit var countryListView: ListView
    private val countryAdapter = CountryListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidInjection.inject(this)

        setContentView(R.layout.country_picker)

        val toolbar = findViewById<Toolbar>(R.id.countryPickerToolbar).apply {
            setNavigationOnClickListener { finish() }
        }
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        countryListView = findViewById(R.id.country_picker_listview)
        with(countryListView) {
            adapter = countryAdapter

            setOnItemClickListener { _, _, index, _ ->
                selectCountry(index)
            }
        }

        // The stored country is passed to the adapter's load.
        countryAdapter.loadCountries(app.prefs.country)
    }

    private fun selectCountry(index: Int) {
        GaTracking.CountrySwitchedEvent.track()
        val selectedCountry = countryAdapter.getItem(index)
        saveCountry(selectedCountry.country)
        // Only a picked country sets RESULT_CODE. Leaving through the toolbar or the home item
        // returns without setting a result.
        setResult(RESULT_CODE)
        finish()
    }

    private fun saveCountry(country: Country) {
        (applicationContext as JoraApp).prefs.country = country
        userViewModel.changeSelectedCountryForAnalytics(country)
        userViewModel.updateDeviceForPush()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }

    companion object {
        /**
         * Result code the calling screen gets back after a country has been picked.
         */
        const val RESULT_CODE = 107
    }
}
