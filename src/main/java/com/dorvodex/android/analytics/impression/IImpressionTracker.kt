/*
 * Lets a tracker take Snapshot values as an RxJava Consumer and save or restore its state through
 * a Bundle.
 */
package com.dorvodex.android.analytics.impression

import android.os.Bundle
import com.dorvodex.android.ng.lifecycle.InstanceStateComponent
import io.reactivex.functions.Consumer

interface IImpressionTracker : Consumer<Snapshot>, InstanceStateComponent {
    override fun accept(snapshot: Snapshot)

    fun reset()

    fun resetTiming()

    override fun restoreInstanceState(prefix: String, instanceState: Bundle)

    override fun saveInstanceState(prefix: String, outState: Bundle)
}
