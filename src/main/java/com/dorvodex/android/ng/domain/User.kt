/*
 * Holds a user's identifier, which stays mutable after construction.
 */
package com.dorvodex.android.ng.domain

data class User(var userId: String)
