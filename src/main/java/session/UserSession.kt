package session

import com.dorvodex.android.domain.UserInfo
import hi.AppPreferences

object UserSession {
    /**
     * The stored user, which is UserInfo.ANONYMOUS when nobody is signed in.
     */
    fun current(): UserInfo = AppPreferences.user
}
