package tasks

import com.google.android.gms.tasks.Task
import io.reactivex.Single

/**
 * Completes with Unit once the task succeeds, or fails with the task's exception.
 */
fun Task<Void>.toSingle(): Single<Unit> = Single.create { emitter ->
    addOnSuccessListener { emitter.onSuccess(Unit) }
    addOnFailureListener { emitter.onError(it) }
}
