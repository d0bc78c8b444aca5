package app.search

import java.util.concurrent.CancellationException
import ll.h_2
import ll.j_2

/**
 * Emits the result of a finished task, completes when the result is null,
 * and reports cancellation or failure as an error.
 */
class TaskObservable<T>(private val task: r7.j_2<T>) : j_2<T> {
    /**
     * Whatever the task ends with, the catch below makes sure an exception in this callback
     * reaches emitter.a instead of escaping.
     */
    override fun a(emitter: h_2<T>) {
        task.c { completedTask ->
            try {
                // A failed require throws IllegalArgumentException, which the catch passes to
                // emitter.a.
                require(completedTask.r()) { "Task $completedTask is not complete" }

                when {
                    // Checked before s(), so this branch wins if both hold.
                    completedTask.q() -> throw CancellationException(
                        "Task $completedTask is canceled"
                    )
                    // A null from o() calls d() and emits nothing.
                    completedTask.s() -> completedTask.o()?.let {
                        emitter.b(it)
                    } ?: emitter.d()
                    else -> throw (completedTask.n()
                        ?: error("Task failed but has no exception"))
                }

            } catch (exception: Exception) {
                emitter.a(exception)
            }
        }
    }
}
