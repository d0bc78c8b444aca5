/*
 * Wraps a lifecycle observer as a Compose DisposableEffect result, so disposing the effect removes
 * that observer from the owner's lifecycle and undoes an earlier addObserver.
 */
package com.dorvodex.android.features.common.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class DisposableLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {


    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)

}
