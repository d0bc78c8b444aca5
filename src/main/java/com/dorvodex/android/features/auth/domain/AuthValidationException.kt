/*
 * Defines an unchecked exception for authentication validation failures, carrying no message.
 */
package com.dorvodex.android.features.auth.domain

class AuthValidationException : RuntimeException() {
    companion object
}
