package reactive

import com.google.android.gms.tasks.Task
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Emits the task's result when it completes: success with a value, empty for a null result, or
 * the task's error.
 */
class TaskMaybeOnSubscribe<T>(private val task: Task<T>) : MaybeOnSubscribe<T> {
    override fun subscribe(emitter: MaybeEmitter<T>) {
        task.addOnSuccessListener { result ->
            if (result != null) emitter.onSuccess(result) else emitter.onComplete()
        }
        task.addOnFailureListener { emitter.onError(it) }
    }
}
