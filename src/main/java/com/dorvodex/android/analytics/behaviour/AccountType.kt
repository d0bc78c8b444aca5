/*
 * Maps each sign-in account kind to the lowercase string sent in analytics properties.
 */
package com.dorvodex.android.analytics.behaviour

enum class AccountType(val value: String) {
    Email(value = "email"),
    Jora(value = "jora"),
    Facebook(value = "facebook"),
    Google(value = "google"),
    Apple(value = "apple")
}
