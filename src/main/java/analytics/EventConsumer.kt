/*
 * Gives the classes that fill in BaseEvent fields one shared RxJava Consumer type.
 */
package analytics

import jobs.events.BaseEvent
import io.reactivex.functions.Consumer

public interface EventConsumer: Consumer<BaseEvent>
