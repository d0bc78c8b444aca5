/*
 * Lets components save and restore Bundle state under a string prefix. The composite forwards both
 * calls to its children after extending the prefix with its own key, so nested composites build up
 * a key path.
 */
package com.dorvodex.android.ng.lifecycle

import android.os.Bundle
import extensions.joinWithDot

interface InstanceStateComponent {
    fun restoreInstanceState(prefix: String, instanceState: Bundle)
    fun saveInstanceState(prefix: String, outState: Bundle)

    class CompositeStateComponent(
        private val key: String,
        private val components: Sequence<InstanceStateComponent>
    ) : InstanceStateComponent {

        // Only elements that implement InstanceStateComponent are kept. The lazy sequence re-reads
        // the iterable on each call, so items added to a mutable collection later are included.
        constructor(key: String, components: Iterable<Any>) : this(
            key,
            components.asSequence().filterIsInstance<InstanceStateComponent>()
        )

        constructor(key: String, vararg components: InstanceStateComponent) : this(
            key,
            components.asList()
        )

        override fun restoreInstanceState(prefix: String, instanceState: Bundle) {
            components.forEach {
                it.restoreInstanceState(prefix.joinWithDot(key), instanceState)
            }
        }

        override fun saveInstanceState(prefix: String, outState: Bundle) {
            components.forEach {
                it.saveInstanceState(prefix.joinWithDot(key), outState)
            }
        }
    }
}
