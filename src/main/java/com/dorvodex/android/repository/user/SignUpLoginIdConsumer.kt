/*
 * After a sign-up and its follow-up token request succeed, passes the new user's id to
 * Sol.changeLoginId.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.domain.UserInfo
import com.branonex.aips.sol.Sol
import io.reactivex.functions.Consumer

internal object SignUpLoginIdConsumer: Consumer<UserInfo> {
  override fun accept(it: UserInfo) {
    Sol.changeLoginId(it.userId)
  }
}
