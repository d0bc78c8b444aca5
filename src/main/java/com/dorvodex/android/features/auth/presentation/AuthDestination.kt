package com.dorvodex.android.features.auth.presentation

/**
 * Routes of the screens inside AuthenticationActivityCompose; value is the navigation route and
 * also the "startScreen" extra.
 */
enum class AuthDestination(val value: String) {
    SocialSignInOption("socialSignInOption"),
    SignUpOption("signUpOption"),
    LoginOption("loginOption"),
}
