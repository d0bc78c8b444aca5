/*
 * Combines a target and an action into one event type.
 */
package com.dorvodex.android.ng.events

@Suppress("unused")
interface BehaviorEvent<TAction, TTarget : Any> : Event, TargetEvent<TTarget>, ActionEvent<TAction>
