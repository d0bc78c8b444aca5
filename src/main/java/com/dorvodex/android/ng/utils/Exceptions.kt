/*
 * Groups app exceptions, such as an unchecked one for a user not signed in.
 */
package com.dorvodex.android.ng.utils

object Exceptions {
    class UserNotAuthenticatedException : RuntimeException("User not signed in")
}
