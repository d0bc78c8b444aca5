/*
 * Base class for lazy iterators. hasNext asks the subclass's computeNext for one element, and
 * computeNext must call either setNext or done. The cached state keeps that answer until next
 * consumes it.
 */
package collections

import java.util.NoSuchElementException

abstract class AbstractIterator<T> : Iterator<T> {
    private var nextValue: T? = null
    private var state = IteratorState.NotReady

    private fun tryToComputeNext(): Boolean {
        // State is set to Failed first, so a computeNext that calls neither setNext nor done
        // leaves it Failed. The next hasNext then fails its require.
        state = IteratorState.Failed
        computeNext()
        return state == IteratorState.Ready
    }

    protected fun done() {
        state = IteratorState.Done
    }

    protected fun setNext(value: T) {
        nextValue = value
        state = IteratorState.Ready
    }

    override fun hasNext(): Boolean {
        require(state != IteratorState.Failed)
        return when (state) {
            IteratorState.Done -> false
            IteratorState.Ready -> true
            else -> tryToComputeNext()
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        state = IteratorState.NotReady
        return nextValue as T
    }

    abstract protected fun computeNext()
}
