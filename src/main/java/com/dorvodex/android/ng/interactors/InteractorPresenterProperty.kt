/*
 * Read-only delegate that returns the presenter stored in the interactor's bound lifecycle manager
 * under the given name, or under the property's own name when that is null. It throws when the
 * interactor is unbound or no presenter matches.
 */
package com.dorvodex.android.ng.interactors

import com.dorvodex.android.ng.lifecycle.LifecycleManager
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class InteractorPresenterProperty(private val interactor: Interactor, private val name: String?) : ReadOnlyProperty<Any, Any> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Any {
        val manager: LifecycleManager = interactor.lifecycleManager
        val name = name ?: property.name
        val presenter = manager.presenters.presenters[name] ?: throw IllegalArgumentException("Presenter not initialized")
        return presenter as? Any ?: throw IllegalArgumentException("Wrong presenter type")
    }
}
