/*
 * Event subtype exposing a covariant, non-null target value of type T.
 */
package com.dorvodex.android.ng.events

interface TargetEvent<out T: Any> : Event {
  val target: T
}
