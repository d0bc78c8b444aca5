/*
 * Sign-in state changes that act as their own ActionEvent, since action returns the enum constant
 * itself.
 */
package com.dorvodex.android.ng.events.searchresult

import com.dorvodex.android.ng.events.ActionEvent

enum class UserChangedEvent : ActionEvent<UserChangedEvent> {
    SignedIn, SignedOut;
    override val action get() = this
}
