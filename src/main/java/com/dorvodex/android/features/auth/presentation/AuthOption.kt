/*
 * Login, sign-up and social sign-in choices, each carrying a fixed string value.
 */
package com.dorvodex.android.features.auth.presentation

sealed class AuthOption(val value: String) {
    object LoginOption : AuthOption("login")
    object SignUpOption : AuthOption("signup")
    object SocialSignInOption : AuthOption("social_sign_in")

}
