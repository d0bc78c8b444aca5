/*
 * A read-only property delegate that fetches a HeaderListSection of RecentSearchItem from the
 * interactor's lifecycle manager by presenter name. It throws IllegalArgumentException when no
 * presenter has that name or the presenter has another type.
 */
package com.dorvodex.android.ng.interactors.dashboard

import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.presentation.sectionedlist.RecentSearchItem
import com.dorvodex.android.ng.sectionedlist.HeaderListSection
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class RecentSearchPresenterDelegate(val interactor: Interactor, val presenterName: String? = null) : ReadOnlyProperty<Any, HeaderListSection<RecentSearchItem>> {
    override fun getValue(thisRef: Any, property: KProperty<*>): HeaderListSection<RecentSearchItem> {
        val presenters = interactor.lifecycleManager.presenters.presenters
        // Falls back to the property name when no explicit presenter name is given
        val name = presenterName ?: property.name

        val presenter = presenters[name] ?: throw IllegalArgumentException("Presenter not initialized")
        // Only the HeaderListSection class is checked at run time, because its type argument is
        // erased by the JVM.
        return presenter as? HeaderListSection<RecentSearchItem> ?: throw IllegalArgumentException("Wrong presenter type")
    }
}
