package extensions

import io.Logger
import io.reactivex.functions.Consumer

/**
 * Logs the error of a stream, e.g. `doOnError(ErrorLogger(""))`. A blank message logs the error
 * alone.
 */
class ErrorLogger(private val message: String) : (Throwable) -> Unit, Consumer<Throwable> {
    override fun invoke(error: Throwable) {
        if (message.isBlank()) Logger.error(error) else Logger.error(error, message)
    }

    override fun accept(error: Throwable) = invoke(error)
}

/**
 * Logs the error of a stream under a tag; a blank tag logs it untagged.
 */
class TaggedErrorLogger(private val tag: String) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = reportError(error)

    fun reportError(error: Throwable) {
        if (tag.isBlank()) Logger.error(error) else Logger.tag(tag).error(error)
    }
}

/**
 * Lets a Kotlin function stand where RxJava expects a Consumer.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) = function(value)
}
