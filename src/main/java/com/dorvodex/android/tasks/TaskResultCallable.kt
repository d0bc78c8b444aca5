package com.dorvodex.android.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable

/**
 * Reads the result of a finished Play Services task; a failed task throws its exception.
 */
class TaskResultCallable<T>(private val task: Task<T>) : Callable<T> {
    override fun call(): T = task.result
}
