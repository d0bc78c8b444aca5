package com.dorvodex.android.ng.interactors.sol

import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.sol.ImpressionsContainer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks up the interactor's presenter registered under [name], or under the property's name when none is given.
 */
class PresenterDelegate(private val interactor: Interactor, private val name: String? = null) : ReadOnlyProperty<Any, ImpressionsContainer> {

    /**
     * Looked up on each access. A missing presenter and one of the wrong type both raise
     * IllegalArgumentException instead of returning null.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): ImpressionsContainer = with(interactor) {
        val pName = name ?: property.name
        val presenter = lifecycleManager.presenters.presenters[pName]
            ?: throw IllegalArgumentException("Presenter not initialized")
        presenter as? ImpressionsContainer ?: throw IllegalArgumentException("Wrong presenter type")
    }
}
