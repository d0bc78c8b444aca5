/*
 * Adapts a plain function to a LiveData Observer. Equality and hash come from the wrapped
 * function, so two wrappers around the same function instance compare equal.
 */
package app.presentation

import androidx.lifecycle.Observer

internal class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ObserverWrapper<*>) {
            return false
        }
        return this.function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
