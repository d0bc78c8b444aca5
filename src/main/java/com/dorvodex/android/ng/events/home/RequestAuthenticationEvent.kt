/*
 * Two-constant enum action event; each constant returns itself as its own action.
 */
package com.dorvodex.android.ng.events.home

import com.dorvodex.android.ng.events.ActionEvent

enum class RequestAuthenticationEvent : ActionEvent<RequestAuthenticationEvent> {
  SignUp,
  SignIn;
  override val action: RequestAuthenticationEvent
    get() = this
}
