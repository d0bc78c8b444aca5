/*
 * Reads a finished Play Services task synchronously as a callable, either returning its result or
 * throwing.
 */
package com.dorvodex.android.ng.rxtask

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

class EnsureResult(
        private val task: Task<*>
) : () -> Any? {
    override fun invoke(): Any? {
        return when {
            !task.isComplete ->
                throw IllegalArgumentException("Task $task is not complete")
            // Cancellation is checked before success, and an incomplete task fails fast instead of
            // blocking.
            task.isCanceled ->
                throw CancellationException("Task $task is canceled")
            task.isSuccessful ->
                task.result
            task.exception != null ->
                throw task.exception!!
            else ->
                throw IllegalStateException("Task failed but has no exception")
        }
    }
}
