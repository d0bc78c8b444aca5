/*
 * Holds one session event as six non-null, read-only values, each annotated with a key matching
 * its property name.
 */
package com.dorvodex.android.ng.network.analytica.models

import x7.c_2

data class SessionAttributes(
  @c_2("createdAt")
  val createdAt: Long,
  @c_2("siteId")
  val siteId: String,
  @c_2("userId")
  val userId: String,
  @c_2("sessionId")
  val sessionId: String,
  @c_2("isFirstSession")
  val isFirstSession: Boolean,
  @c_2("eventName")
  val eventName: String
)
