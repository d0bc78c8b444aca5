package com.dorvodex.android.di

/**
 * Argument of Scoped, so bindings of one type can be told apart by lifecycle.
 */
enum class ScopeType {

    /**
     * Component lifecycle matches lifecycle of the fragment
     */
    Fragment,

    /**
     * Component lifecycle matches lifecycle of the activity
     */
    Activity
}
