/*
 * Adapts a Play Services task to an RxJava Maybe by waiting for completion and mapping each
 * outcome to one emitter call. A successful non-null result emits success, a null result completes
 * empty, and cancellation or failure goes to onError.
 */
package com.dorvodex.android.ng.rxtask

import com.google.android.gms.tasks.Task
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import java.util.concurrent.CancellationException

class TaskMaybeOnSubscribe(
        private val task: Task<Any>
) : MaybeOnSubscribe<Any> {
    override fun subscribe(emitter: MaybeEmitter<Any>) {
        task.addOnCompleteListener { t: Task<Any> ->
            try {
                when {
                    !t.isComplete ->
                        throw IllegalArgumentException("Task $t is not complete")
                    t.isCanceled ->
                        throw CancellationException("Task $t is canceled")
                    t.isSuccessful ->
                        t.result?.let { return@addOnCompleteListener emitter.onSuccess(it) } ?: emitter.onComplete()
                    t.exception != null ->
                        throw t.exception!!
                    else ->
                        throw IllegalStateException("Task failed but has no exception")
                }
            } catch (exception: Exception) {
                emitter.onError(exception)
            }
        }
    }
}
