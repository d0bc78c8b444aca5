package com.dorvodex.android.ng.interactors.searchresult

import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.presentation.searchresult.SerpResultTabPresenter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks up the presenter registered under the given name, or under the property name when none is given.
 */
internal class SerpResultTabPresenterDelegate(val interactor: Interactor,
                                              private val name: String?) :
        ReadOnlyProperty<Any, SerpResultTabPresenter> {

    /**
     * There is no caching, so every read looks the presenter up again. A missing entry throws
     * "Presenter not initialized", and an entry of another type throws "Wrong presenter type".
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): SerpResultTabPresenter =
            (interactor.lifecycleManager.presenters.presenters[name ?: property.name] ?:
            throw IllegalArgumentException("Presenter not initialized")) as? SerpResultTabPresenter ?:
                    throw IllegalArgumentException("Wrong presenter type")
}
