/*
 * Adapts a Void Play Services task to an RxJava Single that emits Unit on success. Cancellation
 * becomes CancellationException, and a failure without an exception becomes IllegalStateException.
 */
package com.dorvodex.android.ng.rxtask

import com.google.android.gms.tasks.Task
import io.reactivex.Single
import java.util.concurrent.CancellationException

// A completed task is read at once; otherwise the result is emitted when the task completes.
fun Task<Void>.asUnitSingle() : Single<Unit> {
    return if (isComplete) {
        Single.fromCallable {
            require(isComplete) { "Task $this is not complete" }
            if (isCanceled) throw CancellationException("Task $this is canceled")
            if (isSuccessful) {
                Unit
            } else {
                throw exception ?: IllegalStateException("Task failed but has no exception")
            }
        }
    } else {
        // Both branches map outcomes the same way, but here the work runs in the completion
        // listener and each outcome is routed to the emitter.
        Single.create<Unit> { emitter ->
            addOnCompleteListener { task ->
                try {
                    require(task.isComplete) { "Task $task is not complete" }
                    if (task.isCanceled) throw CancellationException("Task $task is canceled")
                    if (!task.isSuccessful) {
                        throw task.exception ?: IllegalStateException("Task failed but has no exception")
                    }
                    emitter.onSuccess(Unit)
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }
    }
}
