/*
 * Insertion policies for lists capped at capability: either move a value to the front, or append
 * it only while there is room.
 */
package com.dorvodex.android.ng.stores

object OnInsertStrategies {

    fun <T : Any> prependLru(capability: Int, current: List<T>, value: T): List<T> =
        ArrayList<T>(minOf(capability, current.size + 1))
            .also { newList ->
                newList.add(value)
                // Any earlier copy is removed first, so with capability 3 and [a,b,c], inserting b
                // gives [b,a,c].
                newList.addAll(current.filterNot { it == value }.take(capability - 1))
            }

    fun <T : Any> appendLast(capability: Int, current: List<T>, value: T): List<T> = if (current.size < capability)
        current.toMutableList().also { it.add(value) }
    else current
}
