/*
 * Runs after a successful Google sign-in, handing the signed-in user's id to Sol.changeLoginId.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.domain.UserInfo
import com.branonex.aips.sol.Sol
import io.reactivex.functions.Consumer

internal object GoogleLoginIdConsumer: Consumer<UserInfo> {
  override fun accept(it: UserInfo) {
    Sol.changeLoginId(it.userId)
  }
}
