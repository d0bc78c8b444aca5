/*
 * Shows every visible country as a row, binding each row to a wrapper that carries both its own
 * country and the selected one.
 */
package com.dorvodex.android.presentation

import android.view.ViewGroup

class CountryListAdapter : ListBaseAdapter<CountryListAdapter.CountryListWrapper, CountryListItemView>() {

    override fun createView(position: Int, parent: ViewGroup): CountryListItemView {
        return CountryListItemView(parent.context)
    }

    override fun updateView(itemView: CountryListItemView, position: Int): CountryListItemView {
        itemView.bindToModel(getItem(position))
        return itemView
    }

    /**
     * Each wrapper keeps the selection it was built with, so call this again after the selection
     * changes.
     */
    fun loadCountries(selectedCountry: Country) {
        setItems(Country.visibleCountryList
                .map { country -> CountryListWrapper(selectedCountry, country) })
    }

    data class CountryListWrapper(val selectedCountry: Country, val country: Country)
}
