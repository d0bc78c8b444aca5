/*
 * Holds an id and a name, both nullable strings.
 */
package com.dorvodex.android.network.models

data class IdNamePair(
    val id: String?,
    val name: String?,
)
