package com.dorvodex.android.tasks

import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Emits the task's result once it succeeds, or its exception once it fails.
 */
class TaskResultOnSubscribe<T : Any>(private val task: Task<T>) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        task.addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.onError(it) }
    }
}
