/*
 * Narrows RxJava's Consumer to events, the type shared by these consumers.
 */
package com.branonex.aips.sol.consumers

import com.branonex.aips.sol.events.Event
import io.reactivex.functions.Consumer

interface EventConsumer : Consumer<Event>
