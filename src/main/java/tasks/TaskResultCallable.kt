package tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable

/**
 * Reads the result of a finished task. A failed task throws its exception; a null result reads as
 * null, which Maybe.fromCallable turns into an empty Maybe.
 */
class TaskResultCallable<T>(private val task: Task<T>) : Callable<T?> {
    override fun call(): T? {
        task.exception?.let { throw it }
        return task.result
    }
}
