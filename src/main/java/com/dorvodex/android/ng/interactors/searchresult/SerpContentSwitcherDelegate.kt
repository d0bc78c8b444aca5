package com.dorvodex.android.ng.interactors.searchresult

import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.presentation.searchresult.SerpContentSwitcher
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks up the presenter registered under the given name, or under the property name when none is given.
 */
internal class SerpContentSwitcherDelegate(val interactor: Interactor,
                                           private val name: String?) :
        ReadOnlyProperty<Any, SerpContentSwitcher> {

    /**
     * There is no caching, so every read looks the switcher up again. A missing entry throws
     * "Presenter not initialized", and an entry of another type throws "Wrong presenter type".
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): SerpContentSwitcher =
            (interactor.lifecycleManager.presenters.presenters[name ?: property.name] ?:
            throw IllegalArgumentException("Presenter not initialized")) as? SerpContentSwitcher ?:
                    throw IllegalArgumentException("Wrong presenter type")
}
